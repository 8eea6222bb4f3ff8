package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/** Bar of the home screen's connection state: the linked watch's name or "not connected", and its battery level. */
class ConnectStateLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** The bar's views. */
    class Binding(val titleText: TextView, val batteryText: TextView)

    val binding = Binding(TextView(context), TextView(context))

    init {
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        row.addView(binding.titleText)
        binding.batteryText.setPadding(24, 0, 0, 0)
        row.addView(binding.batteryText)
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setUiModel(2)
        setBattery(0)
    }

    /** 1: linked (the title green), 2: not linked (grey). */
    fun setUiModel(model: Int) {
        binding.titleText.setTextColor(if (model == 1) Color.parseColor("#18D47C") else Color.LTGRAY)
    }

    fun setTitle(title: CharSequence) {
        binding.titleText.text = title
    }

    /** The watch's battery level in percent; 0 (not known) hides it. */
    fun setBattery(level: Int) {
        binding.batteryText.text = "$level%"
        binding.batteryText.visibility = if (level > 0) View.VISIBLE else View.GONE
    }
}
