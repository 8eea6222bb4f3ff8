package smartwatch.bt.sync.notifier.wearos.uikit.common

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

internal class AutoUppercaseTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        text?.takeIf { it.isNotEmpty() }?.let { text = text.toString().uppercase() }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        text?.apply {
            super.setText(this.toString().uppercase(), type)
        } ?: super.setText(text, type)
    }

}
