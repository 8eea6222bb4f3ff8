/*
 * Shows a theme preview card. The constructor inflates a card layout into this frame, checks that
 * its icon, name and description children exist, and keeps them in a binding. setStyle then maps
 * each of eighteen ThemeStyle values to a card background image and, through setTextLight, to a
 * light or dark text color for the name and description. The only state kept is the binding, so
 * each setStyle call overwrites just what its branch sets.
 */
package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.theme

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import app.common.AppState
import app.databinding.ThemeCardBinding
import smartwatch.bt.sync.notifier.wearos.common.data.ThemeStyle
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

class ThemeCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Built from the inflated root (passed twice) and the two text views. It is assigned only
     * after the null checks pass, so the views it holds are non-null.
     */
    val binding: ThemeCardBinding

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so the inflate
        // call returns the layout's own root and the ConstraintLayout cast applies to it rather
        // than to this FrameLayout.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.view_theme_card, this, false) as ConstraintLayout
        addView(root)
        val ivAppIcon = StringDecoder.findChildViewById<ShapeableImageView>(R.id.ivAppIcon, root)
        val tvAppName = StringDecoder.findChildViewById<TextView>(R.id.tvAppName, root)
        val tvDesc = StringDecoder.findChildViewById<TextView>(R.id.tvDesc, root)

        // Construction fails at once instead of leaving the binding unassigned. The when tests the
        // icon, then the name, then the description. For example, a present icon with a missing
        // name reports tvAppName, even if tvDesc is also missing.
        if (ivAppIcon == null || tvAppName == null || tvDesc == null) {
            // Report the first child view that could not be found
            val missingId = when {
                ivAppIcon == null -> R.id.ivAppIcon
                tvAppName == null -> R.id.tvAppName
                else -> R.id.tvDesc
            }
            // getResourceName gives the full package:id/name form, and it is appended to the
            // message so the exception names the absent child.
            val resName = root.resources.getResourceName(missingId)
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==") + resName
            )
        }
        binding = ThemeCardBinding(root, root, tvAppName, tvDesc)
    }

    /**
     * Both text views turn white when isLight is true. Otherwise they get color_202124, resolved
     * through the app-wide AppState.context rather than this view's context.
     */
    private fun setTextLight(isLight: Boolean) {
        if (isLight) {
            binding.tvAppName.setTextColor(Color.WHITE)
            binding.tvDesc.setTextColor(Color.WHITE)
        } else {
            val color = ContextCompat.getColor(AppState.context, R.color.color_202124)
            binding.tvAppName.setTextColor(color)
            binding.tvDesc.setTextColor(color)
        }
    }

    /**
     * Each branch calls setTextLight before any other color change. A style that matches no branch
     * changes nothing, so a reused card keeps the colors and background from its previous style.
     */
    fun setStyle(themeStyle: ThemeStyle) {
        if (themeStyle == ThemeStyle.ThemeStyleGroup1Level1) {
            setTextLight(true)
            // Group1Level1 is the only style that recolors after setTextLight(true), leaving the
            // description white and the name in color_18D47C. Swapping the two calls would lose
            // this accent.
            val color = ContextCompat.getColor(AppState.context, R.color.color_18D47C)
            binding.tvAppName.setTextColor(color)
            binding.cardView.setBackgroundResource(R.mipmap.theme_simple_card_1)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup1Level2) {
            setTextLight(false)
            binding.cardView.setBackgroundResource(R.mipmap.theme_simple_card_2)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup1Level3) {
            setTextLight(false)
            binding.cardView.setBackgroundResource(R.mipmap.theme_simple_card_3)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup1Level4) {
            setTextLight(true)
            binding.cardView.setBackgroundResource(R.mipmap.theme_simple_card_4)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup1Level5) {
            setTextLight(true)
            binding.cardView.setBackgroundResource(R.mipmap.theme_simple_card_5)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup1Level6) {
            setTextLight(true)
            binding.cardView.setBackgroundResource(R.mipmap.theme_simple_card_6)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup2Level1) {
            setTextLight(true)
            binding.cardView.setBackgroundResource(R.mipmap.theme_grandient_card_1)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup2Level2) {
            setTextLight(true)
            binding.cardView.setBackgroundResource(R.mipmap.theme_grandient_card_2)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup2Level3) {
            setTextLight(true)
            binding.cardView.setBackgroundResource(R.mipmap.theme_grandient_card_3)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup2Level4) {
            setTextLight(false)
            binding.cardView.setBackgroundResource(R.mipmap.theme_grandient_card_4)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup2Level5) {
            setTextLight(true)
            binding.cardView.setBackgroundResource(R.mipmap.theme_grandient_card_5)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup2Level6) {
            setTextLight(false)
            binding.cardView.setBackgroundResource(R.mipmap.theme_grandient_card_6)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup3Level1) {
            setTextLight(true)
            binding.cardView.setBackgroundResource(R.mipmap.theme_colorful_card_1)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup3Level2) {
            setTextLight(true)
            binding.cardView.setBackgroundResource(R.mipmap.theme_colorful_card_2)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup3Level3) {
            setTextLight(false)
            binding.cardView.setBackgroundResource(R.mipmap.theme_colorful_card_3)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup3Level4) {
            setTextLight(true)
            binding.cardView.setBackgroundResource(R.mipmap.theme_colorful_card_4)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup3Level5) {
            setTextLight(false)
            binding.cardView.setBackgroundResource(R.mipmap.theme_colorful_card_5)
        } else if (themeStyle == ThemeStyle.ThemeStyleGroup3Level6) {
            setTextLight(true)
            binding.cardView.setBackgroundResource(R.mipmap.theme_colorful_card_6)
        }
    }
}
