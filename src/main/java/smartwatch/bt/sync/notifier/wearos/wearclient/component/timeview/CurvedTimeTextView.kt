/*
 * Shows the current time as white curved text and keeps it up to date while the view is attached.
 * The constructor chooses a 24- or 12-hour pattern, sets size and font, and renders once.
 * Attaching adds a top margin, renders again and registers a TimeTickReceiver. That receiver calls
 * back into updateTime until detaching unregisters it. The receiver's registered flag pairs each
 * unregister with an earlier register.
 */
package smartwatch.bt.sync.notifier.wearos.wearclient.component.timeview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import java.util.Calendar
import util.AppContextHolder
import androidx.wear.widget.CurvedTextView
import wearos.smart.watch.bt.sync.notifier.R

class CurvedTimeTextView(
    context: Context,
    attrs: AttributeSet?
) : CurvedTextView(
    context,
    attrs
) {
    private var timeFormat: String = "HH:mm"

    private var timeTickReceiver: TimeTickReceiver? = null

    init {
        // The pattern is chosen only here, so if the user switches between 12- and 24-hour time,
        // only views built afterwards show the change.
        timeFormat = if (android.text.format.DateFormat.is24HourFormat(context)) {
            "HH:mm"
        } else {
            "h:mm"
        }

        // The 12sp size is converted to pixels by hand and then assigned. With a scale factor of
        // 2, 12sp becomes 24px.
        val sizePx = android.util.TypedValue.applyDimension(
            android.util.TypedValue.COMPLEX_UNIT_SP,
            12f,
            resources.displayMetrics
        )

        setTextColor(android.graphics.Color.WHITE)
        textSize = sizePx

        // A font that fails to load or comes back null leaves the default typeface in place and
        // does not abort construction.
        runCatching {
            ResourcesCompat.getFont(
                context,
                R.font.poppins_medium
            )
        }.getOrNull()?.let { typeface ->
            setTypeface(
                typeface,
                Typeface.NORMAL
            )
        }
        updateTime()
    }

    fun updateTime() {
        // A new Calendar is built on each call, so it takes the current default time zone. That is
        // why the time zone callback shows the new local time. For example, 13:05 renders as
        // "13:05" with HH:mm and as "1:05" with h:mm.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }
        text = android.text.format.DateFormat.format(
            timeFormat,
            calendar
        ).toString()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val lp = layoutParams as? ViewGroup.MarginLayoutParams
        if (lp != null) {
            // Adds a 4dp top margin, rounded to whole pixels: at density 1.5, 4×1.5+0.5 = 6.5
            // truncates to 6px. Reassigning layoutParams makes the change take effect. The margin
            // is applied only when the parent supplies margin params.
            lp.topMargin = (4 * AppContextHolder.get().resources.displayMetrics.density + 0.5f).toInt()
            layoutParams = lp
        }
        // Update immediately
        updateTime()

        // Refresh on each minute tick and on time or time zone changes
        timeTickReceiver = TimeTickReceiver(
            onTick = { updateTime() },
            onTimeZoneChanged = { updateTime() }
        )

        timeTickReceiver?.let { receiver ->
            if (!receiver.registered) {
                val filter = IntentFilter().apply {

                    addAction(Intent.ACTION_TIME_TICK)
                    addAction(Intent.ACTION_TIME_CHANGED)
                    addAction(Intent.ACTION_TIMEZONE_CHANGED)
                }

                // ACTION_TIME_TICK reaches only receivers registered at runtime, so the receiver
                // is registered here in code.
                context?.registerReceiver(
                    receiver,
                    filter
                )

                receiver.registered = true
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timeTickReceiver?.let { receiver ->

            if (receiver.registered) {
                // unregisterReceiver throws for a receiver that is not registered, so only one
                // marked registered is removed.
                context?.unregisterReceiver(receiver)
                receiver.registered = false

            }
        }
    }

    class TimeTickReceiver(
        private val onTick: () -> Unit,
        private val onTimeZoneChanged: () -> Unit
    ) : BroadcastReceiver() {

        var registered = false
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // The time zone action goes to onTimeZoneChanged. TIME_TICK, TIME_CHANGED and any
            // other action go to onTick.
            when (intent.action) {
                Intent.ACTION_TIMEZONE_CHANGED -> onTimeZoneChanged()
                else -> onTick()
            }
        }
    }
}
