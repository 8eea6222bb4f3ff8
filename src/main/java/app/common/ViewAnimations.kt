package app.common

import android.view.View

/** Small view animations of the guide screens. */
object ViewAnimations {

    /** Fades the views in while they slide up into place. */
    @JvmStatic
    fun slideIn(views: List<View?>) {
        for (view in views) {
            if (view == null) continue
            view.animate().cancel()
            view.alpha = 0f
            view.translationY = view.resources.displayMetrics.density * 16
            view.animate().alpha(1f).translationY(0f).setDuration(300L).start()
        }
    }

    /** Fades the views in. */
    @JvmStatic
    fun fadeIn(views: List<View?>) {
        for (view in views) {
            if (view == null) continue
            view.animate().cancel()
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(300L).start()
        }
    }

    /** Fades the views out. */
    @JvmStatic
    fun fadeOut(views: List<View?>) {
        for (view in views) {
            if (view == null) continue
            view.animate().cancel()
            view.animate().alpha(0f).setDuration(300L).start()
        }
    }
}
