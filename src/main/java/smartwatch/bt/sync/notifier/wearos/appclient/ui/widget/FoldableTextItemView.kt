package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import wearos.smart.watch.bt.sync.notifier.R

/**
 * A title row with an arrow over a description; tapping the title is reported. Its lists mark one row at a time and
 * call [collapse] on it, [expand] on the others: the marked row's description shows, the others' fold away.
 */
class FoldableTextItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val titleRow = LinearLayout(context)
    private val titleView = TextView(context)
    private val arrowView = ImageView(context)
    private val descriptionView = TextView(context)

    init {
        orientation = VERTICAL
        titleRow.orientation = HORIZONTAL
        titleView.setTextColor(Color.WHITE)
        titleRow.addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        arrowView.setImageResource(R.drawable.ic_fold_arrow)
        titleRow.addView(arrowView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP
        })
        addView(titleRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        descriptionView.setTextColor(Color.LTGRAY)
        addView(descriptionView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitleAndDescription(title: CharSequence, description: CharSequence) {
        titleView.text = title
        descriptionView.text = description
    }

    /** Title text size in sp. */
    fun setTitleSize(size: Float) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun setTitlePaddingVertical(padding: Int) {
        titleView.setPadding(titleView.paddingLeft, padding, titleView.paddingRight, padding)
    }

    fun setArrowMarginTop(margin: Int) {
        (arrowView.layoutParams as LayoutParams).topMargin = margin
        arrowView.requestLayout()
    }

    fun setOnTitleClickListener(listener: () -> Unit) {
        titleRow.setOnClickListener { listener() }
    }

    /** An unmarked row: the description folds away. */
    fun expand() {
        descriptionView.visibility = View.GONE
        arrowView.rotation = 0f
    }

    /** The marked row: the description shows under the title, the arrow turned. */
    fun collapse() {
        descriptionView.visibility = View.VISIBLE
        arrowView.rotation = 180f
    }
}
