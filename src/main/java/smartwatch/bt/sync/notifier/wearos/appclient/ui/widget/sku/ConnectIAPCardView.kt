/*
 * Builds a purchase card that inflates its own layout, checks that five child views exist, and
 * fills them once during init. If a child is missing, construction fails with a
 * NullPointerException whose message ends with that id's resource name. The title gets a
 * GradientSpan over its whole text, and the action label and three feature strings come from
 * string lookups. The features are listed in a RecyclerView through the inner FeatureAdapter. Taps
 * anywhere on the action container pass through a debounced listener to whatever callback
 * setOnActionClickListener last stored.
 */
package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.sku

import util.StringDecoder
import app.common.AppState
import app.player.GradientSpan
import app.view.ext.DebouncedClickListener
import adapter.AppInfoAdapter
import holder.BaseViewHolder
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.SafeLinearLayoutManager
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeFrameLayout
import wearos.smart.watch.bt.sync.notifier.R

class ConnectIAPCardView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Nullable, so a tap before any listener is set does nothing. The click handler reads this
     * field at click time, so a listener set after construction still takes effect.
     */
    private var onActionClickListener: ((View) -> Unit)? = null

    init {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes the
        // single child of this FrameLayout.
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_connect_iap_card, this, false
        )
        addView(view)
        // The children are checked in this order, and the first one missing aborts construction,
        // so the order decides which id the exception reports.
        val llAction = StringDecoder.findChildViewById(R.id.llAction, view) as FrameLayout?
        if (llAction == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.llAction)
            )
        }
        val rvFuture = StringDecoder.findChildViewById(R.id.rvFuture, view) as RecyclerView?
        if (rvFuture == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.rvFuture)
            )
        }
        val topCover = StringDecoder.findChildViewById(R.id.topCover, view) as ShapeFrameLayout?
        if (topCover == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.topCover)
            )
        }
        val tvAction = StringDecoder.findChildViewById(R.id.tvAction, view) as TextView?
        if (tvAction == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.tvAction)
            )
        }
        val tvTitle = StringDecoder.findChildViewById(R.id.tvTitle, view) as TextView?
        if (tvTitle == null) {
            throw NullPointerException(
                StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==")
                        + view.getResources().getResourceName(R.id.tvTitle)
            )
        }

        // Title drawn with a two-colour gradient
        val startColor = -1055601
        val endColor = -14691205
        val s = StringDecoder.getString(2132017943)
        val spannable = SpannableStringBuilder()
        val color = intArrayOf(startColor, endColor)
        // The two stop positions pair with the two colours in order, 0 with startColor and 0.4
        // with endColor.
        val position = floatArrayOf(0f, 0.4f)
        // This is a character count, not a pixel width. A 12-character title passes 12 to
        // GradientSpan.
        val textWidth = s.length
        val gradientSpan = GradientSpan(
            color,
            position,
            textWidth
        )
        // The builder is still empty here, so spanStart is 0 and the span covers the whole title.
        // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start would fall inside the span,
        // while text appended at the end would not.
        val spanStart = spannable.length
        spannable.append(s)
        spannable.setSpan(gradientSpan, spanStart, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Copied into an immutable SpannedString, so later edits to the builder cannot change what
        // the TextView shows.
        tvTitle.text = SpannedString(spannable)

        // The action label is read through AppState.context resources, unlike the other strings
        // here, which go through StringDecoder.
        val action = AppState.context.getResources().getString(2132017872)
        tvAction.text = action
        val featureList = arrayListOf(
            StringDecoder.getString(2132017299),
            StringDecoder.getString(2132017850),
            StringDecoder.getString(2132017924)
        )
        rvFuture.setLayoutManager(SafeLinearLayoutManager(context))
        val featuresAdapter = FeatureAdapter()
        // Exactly three fixed entries are submitted before the adapter is attached to the list.
        featuresAdapter.submitList(featureList)
        rvFuture.setAdapter(featuresAdapter)

        // The listener is set on the whole llAction container, not only on tvAction. Clicks that
        // DebouncedClickListener, built with 800L, accepts are forwarded to the current callback
        // along with the clicked view.
        llAction.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                onActionClickListener?.invoke(v)
            }
        })
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnActionClickListener(listener: (View) -> Unit) {
        onActionClickListener = listener
    }

    /**
     * Each row inflates item_card_features and writes its string into tvFeatureName. The 0 is
     * passed unchanged to AppInfoAdapter.
     */
    private inner class FeatureAdapter : AppInfoAdapter<String?, BaseViewHolder>(0) {
        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup
        ): BaseViewHolder {
            return BaseViewHolder(parent, R.layout.item_card_features)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: String?) {
            // A null item goes straight to setText, so a null entry is handled however
            // BaseViewHolder.setText treats null.
            holder.setText(R.id.tvFeatureName, item)
        }
    }
}
