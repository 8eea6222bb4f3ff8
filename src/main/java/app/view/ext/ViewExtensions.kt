package app.view.ext

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

fun ConstraintLayout.doOnNextLayout(action: (View) -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutOnceListener(this, action))
}

/**
 * Posts [action] after [delayMillis] and removes it again if the view detaches first.
 * Returns a handle the caller can use to cancel the pending run.
 */
fun View.postDelayedCancelable(delayMillis: Long, action: () -> Unit): ViewRunnableHandle {
    val runnable = Runnable { action() }
    addOnAttachStateChangeListener(ViewDetachRunnableListener(this, runnable))
    postDelayed(runnable, delayMillis)
    return ViewRunnableHandle(this, runnable)
}
fun View.setGone() {
    if (visibility != View.GONE) visibility = View.GONE
}

fun ImageView.setWidth(width: Int) {

    if (layoutParams != null) {
        layoutParams.width = width
        layoutParams = layoutParams
    }
}


fun View.setHeight(height: Int) {

    if (layoutParams != null) {
        if (height <= 0) {
            layoutParams.height = 0
        } else {
            layoutParams.height = height
        }

        layoutParams = layoutParams
    }
}

fun View.setInvisible() {
    if (visibility != View.INVISIBLE) visibility = View.INVISIBLE
}

fun FrameLayout.setHeightRounded(height: Float) {

    if (layoutParams != null) {
        if (height <= 0.0f) {
            layoutParams.height = 0
        } else {
            layoutParams.height = (height + 0.5f).toInt()
        }

        layoutParams = layoutParams
    }
}

fun FrameLayout.setWidthRounded(width: Float) {

    if (layoutParams != null) {
        layoutParams.width = (width + 0.5f).toInt()
        layoutParams = layoutParams
    }
}

fun View.setBottomMargin(bottomMargin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = bottomMargin
        layoutParams = it
    }
}
fun View.setTopMargin(topMargin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = topMargin
        layoutParams = it
    }
}
fun View.setSize(width: Int, height: Int) {

    if (layoutParams != null) {
        layoutParams.height = height
        layoutParams.width = width

        layoutParams = layoutParams
    }
}
fun View.setVisible() {
    if (visibility != View.VISIBLE) visibility = View.VISIBLE
}
