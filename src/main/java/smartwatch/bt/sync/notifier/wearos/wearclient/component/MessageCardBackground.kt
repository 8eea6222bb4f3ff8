/*
 * A FrameLayout that inflates a three-layer card background and shows one, two or three of those
 * layers, all painted with the same background resource. setThemeBackground maps a theme-style
 * string to one of eighteen drawable or mipmap resources and passes it to applyBackground.
 * applyBackground then sets layer visibility, layer2's alpha and the bottom padding of layers 2
 * and 3 according to the MessageCardStyle. If a string matches no ThemeStyle entry, or the style
 * is none of the three handled values, nothing changes.
 */
package smartwatch.bt.sync.notifier.wearos.wearclient.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import databinding.MessageCardBackgroundBinding
import smartwatch.bt.sync.notifier.wearos.common.data.ThemeStyle
import util.AppContextHolder
import wearos.smart.watch.bt.sync.notifier.R

class MessageCardBackground(ctx: Context, attrs: AttributeSet?) :
        FrameLayout(ctx, attrs) {

    /**
     * Inflating with attach set to true adds the layout as children of this FrameLayout. The
     * binding then holds the only references to the layer and layerBG views used below.
     */
    val binding: MessageCardBackgroundBinding =
            MessageCardBackgroundBinding.inflate(LayoutInflater.from(ctx), this, true)

    // layer3 is always shown; the style decides how many further layers appear and their bottom padding
    fun applyBackground(style: MessageCardStyle, bg: Int) {
        // Plain shows only layer3, with zero bottom padding. In every branch the start, top and
        // end padding are copied from this view's own padding, so only the bottom value varies.
        if (style == MessageCardStyle.Plain) {
            binding.layer3.isVisible = true

            binding.layer2.isVisible = false
            binding.layer1.isVisible = false

            binding.layer3.setPadding(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    0
            )

            binding.layerBG3.setBackgroundResource(bg)
        } else if (style == MessageCardStyle.Dimmed) {
            binding.layer3.isVisible = true

            binding.layer2.isVisible = true
            binding.layer1.isVisible = false

            // Dimmed uses 0.6 and Highlighted uses 0.3. Plain leaves layer2's alpha as the last
            // call set it, but hides the layer.
            binding.layer2.alpha = 0.6F

            // The dp-to-px conversion adds 0.5 before toInt truncates, so the value rounds to the
            // nearest pixel. For example, 5dp at density 2.0 gives 5*2+0.5=10.5, which becomes
            // 10px; 0dp always gives 0.
            binding.layer2.let {
                it.setPadding(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    (0 * AppContextHolder.get().resources.displayMetrics.density + 0.5f).toInt())
            }
            // layer3 gets 5dp of bottom padding against layer2's 0, so its bottom edge sits 5dp
            // above layer2's.
            binding.layer3.let {
                it.setPadding(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    (5 * AppContextHolder.get().resources.displayMetrics.density + 0.5f).toInt())
            }

            binding.layerBG3.setBackgroundResource(bg)
            binding.layerBG2.setBackgroundResource(bg)
        } else if (style == MessageCardStyle.Highlighted) {
            binding.layer3.isVisible = true
            binding.layer2.isVisible = true
            binding.layer1.isVisible = true

            // Highlighted uses layer2 at 5dp and layer3 at 9dp. At density 1.5, 9dp gives
            // 9*1.5+0.5=14.0, which becomes 14px.
            binding.layer2.alpha = 0.3F

            binding.layer2.let {
                it.setPadding(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    (5 * AppContextHolder.get().resources.displayMetrics.density + 0.5f).toInt())
            }
            binding.layer3.let {
                it.setPadding(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    (9 * AppContextHolder.get().resources.displayMetrics.density + 0.5f).toInt())
            }

            binding.layerBG3.setBackgroundResource(bg)
            binding.layerBG2.setBackgroundResource(bg)
            // layerBG1 gets a background only in this branch. layer1's padding is never changed in
            // any branch.
            binding.layerBG1.setBackgroundResource(bg)
        }
    }

    /**
     * Entries are checked in order, with invoke called on each until one equals bg; the first
     * match wins. The when has no else, so an unmatched string makes no call. Group1 maps to
     * drawables, while groups 2 and 3 map to mipmaps.
     */
    fun setThemeBackground(style: MessageCardStyle, bg: String) {
        when {
            bg == ThemeStyle.ThemeStyleGroup1Level1.invoke() -> applyBackground(style, R.drawable.theme_s_1)
            bg == ThemeStyle.ThemeStyleGroup1Level2.invoke() -> applyBackground(style, R.drawable.theme_s_2)
            bg == ThemeStyle.ThemeStyleGroup1Level3.invoke() -> applyBackground(style, R.drawable.theme_s_3)
            bg == ThemeStyle.ThemeStyleGroup1Level4.invoke() -> applyBackground(style, R.drawable.theme_s_4)
            bg == ThemeStyle.ThemeStyleGroup1Level5.invoke() -> applyBackground(style, R.drawable.theme_s_5)
            bg == ThemeStyle.ThemeStyleGroup1Level6.invoke() -> applyBackground(style, R.drawable.theme_s_6)
            bg == ThemeStyle.ThemeStyleGroup2Level1.invoke() -> applyBackground(style, R.mipmap.theme_g_1)
            bg == ThemeStyle.ThemeStyleGroup2Level2.invoke() -> applyBackground(style, R.mipmap.theme_g_2)
            bg == ThemeStyle.ThemeStyleGroup2Level3.invoke() -> applyBackground(style, R.mipmap.theme_g_3)
            bg == ThemeStyle.ThemeStyleGroup2Level4.invoke() -> applyBackground(style, R.mipmap.theme_g_4)
            bg == ThemeStyle.ThemeStyleGroup2Level5.invoke() -> applyBackground(style, R.mipmap.theme_g_5)
            bg == ThemeStyle.ThemeStyleGroup2Level6.invoke() -> applyBackground(style, R.mipmap.theme_g_6)
            bg == ThemeStyle.ThemeStyleGroup3Level1.invoke() -> applyBackground(style, R.mipmap.theme_c_1)
            bg == ThemeStyle.ThemeStyleGroup3Level2.invoke() -> applyBackground(style, R.mipmap.theme_c_2)
            bg == ThemeStyle.ThemeStyleGroup3Level3.invoke() -> applyBackground(style, R.mipmap.theme_c_3)
            bg == ThemeStyle.ThemeStyleGroup3Level4.invoke() -> applyBackground(style, R.mipmap.theme_c_4)
            bg == ThemeStyle.ThemeStyleGroup3Level5.invoke() -> applyBackground(style, R.mipmap.theme_c_5)
            bg == ThemeStyle.ThemeStyleGroup3Level6.invoke() -> applyBackground(style, R.mipmap.theme_c_6)
        }
    }

}
