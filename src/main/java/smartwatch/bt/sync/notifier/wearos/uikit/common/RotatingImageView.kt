package smartwatch.bt.sync.notifier.wearos.uikit.common

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import app.util.AppUtils
import util.StringDecoder

/**
 * 自动开始和停止旋转动画
 *
 */
class RotatingImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {
    val animator: ObjectAnimator?
    var autoPlay = true

    init {
        val rotationType = context.obtainStyledAttributes(attrs, AppUtils.rotationAttrs)
            .let {
                val type = it.getInteger(0, 0)
                it.recycle()
                type
            }
        StringDecoder.decode("")
        StringDecoder.decode("")
        animator = when (rotationType) {
            0 -> ObjectAnimator.ofFloat(this, StringDecoder.decode(""), 0f, 360f)
            else -> ObjectAnimator.ofFloat(this, StringDecoder.decode(""), 360f, 0f)
        }
        animator?.duration = 2000
        animator?.repeatCount = -1
        animator?.interpolator = LinearInterpolator()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoPlay) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }
}
