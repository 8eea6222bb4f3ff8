package app.view.ext

import android.view.View
import android.widget.ImageView

/** The view helpers of this package in call form (value first, view last). */
object ViewExtensions {

    fun setVisible(view: View) = view.setVisible()

    fun setGone(view: View) = view.setGone()

    fun setInvisible(view: View) = view.setInvisible()

    fun show(view: View) = view.setVisible()

    fun hide(view: View) = view.setGone()

    fun setTopMargin(topMargin: Int, view: View) = view.setTopMargin(topMargin)

    fun setBottomMargin(bottomMargin: Int, view: View) = view.setBottomMargin(bottomMargin)

    fun setHeight(height: Int, view: View) = view.setHeight(height)

    fun setWidth(width: Int, view: ImageView) = view.setWidth(width)

    fun postDelayedCancelable(view: View, delayMillis: Long, action: () -> Unit): ViewRunnableHandle =
        view.postDelayedCancelable(delayMillis, action)
}

fun View.gone() = setGone()

fun View.visible() = setVisible()

fun View.invisible() = setInvisible()

fun setHeightPx(height: Int, view: View) = view.setHeight(height)

fun setTopMarginPx(topMargin: Int, view: View) = view.setTopMargin(topMargin)
