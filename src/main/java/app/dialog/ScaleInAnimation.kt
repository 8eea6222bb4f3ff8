/*
 * Callback that scales a ConstraintLayout up to full size over one second with an overshoot. It
 * registers the animator with the host first and queues a DeferredTask to run when the animation
 * ends.
 */
package app.dialog

import android.view.ViewPropertyAnimator
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.tasks2.DeferredTask
import kotlin.jvm.internal.Lambda

internal class ScaleInAnimation(
    private val controller: AnimationHost,
    private val layout: ConstraintLayout
) : Lambda<Unit>(1),
    Function1<ViewPropertyAnimator, Unit> {

    override fun invoke(
        animator: ViewPropertyAnimator
    ) {
        layout
            .animate()
            .apply {
                // The host's listener is attached before start() so it also receives the start
                // event.
                controller.setAnimatorListener(this)
                scaleX(1f)
                scaleY(1f)
                // The overshoot makes the scale briefly pass 1 before settling back.
                setInterpolator(OvershootInterpolator())
                setDuration(1000)
                // The end action runs only when the animation ends normally, not when it is
                // cancelled.
                withEndAction(
                    DeferredTask(
                        12,
                        controller,
                        layout
                    )
                )
                start()
            }
    }
}
