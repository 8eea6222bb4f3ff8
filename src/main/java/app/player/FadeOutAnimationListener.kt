package app.player

import android.animation.ValueAnimator
import androidx.appcompat.widget.v1_2
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.IapStartLoading

class FadeOutAnimationListener(private val loadingView: IapStartLoading) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        loadingView.textView?.scaleX = value
        loadingView.textView?.scaleY = value
        loadingView.textView?.alpha = (-0.8333333f * value + 1.8333334f)
        if (value == 1f) {
            loadingView.textView?.animate()?.alpha(0f)?.setStartDelay(300)?.setDuration(300)
                ?.withEndAction(v1_2(loadingView, 20))?.start()
        }
    }
}
