package smartwatch.bt.sync.notifier.wearos.uikit.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 附加到窗口时，将当前drawable设置为自动镜像的ImageView
 *
 */
internal class AutoMirrorImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val drawable = drawable
        if (drawable != null) {
            drawable.isAutoMirrored = true
        }
    }

}
