package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.NumberPicker
import android.widget.TextView

/** A wheel of the given values (Android's NumberPicker), telling each change of value while it scrolls. */
class NumberPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {

    fun interface OnValueChangeListenerInScrolling {
        fun onValueChangeInScrolling(picker: NumberPickerView, oldVal: Int, newVal: Int)
    }

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    fun setOnValueChangeListenerInScrolling(listener: OnValueChangeListenerInScrolling) {
        setOnValueChangedListener { _, oldVal, newVal -> listener.onValueChangeInScrolling(this, oldVal, newVal) }
    }

    fun setContentTextTypeface(typeface: Typeface?) {
        for (i in 0 until childCount) (getChildAt(i) as? TextView)?.typeface = typeface
    }
}
