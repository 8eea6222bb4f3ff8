package app.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewInflation {
    /** Inflates [layoutId]; [name] is the (hidden) name of the view being inflated. */
    @JvmStatic
    fun inflate(name: String, inflater: LayoutInflater, layoutId: Int, container: ViewGroup?, attachToRoot: Boolean): View =
        inflater.inflate(layoutId, container, attachToRoot)
}
