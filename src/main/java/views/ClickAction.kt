package views

import android.view.View

/** A click listener that needs no view: [onAction] runs on each click. */
abstract class ClickAction : View.OnClickListener {

    abstract fun onAction()

    final override fun onClick(v: View) = onAction()
}
