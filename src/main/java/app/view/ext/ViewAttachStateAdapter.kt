package app.view.ext

import android.view.View

abstract class ViewAttachStateAdapter : View.OnAttachStateChangeListener {
    final override fun onViewAttachedToWindow(view: View) = Unit
}
