/*
 * Custom FrameLayout that shows a three-part timer (Min, Sec and Cs text fields with separator
 * lines, colon images and unit labels) and drives it from a LifeCycleTimeCountDownHelper. The
 * constructor inflates the layout, adds it as the only child and builds ViewTimeCountDownBinding
 * by hand, throwing if any of the eleven child ids is missing. start() keeps the helper, installs
 * a CountDownTextUpdater built from this view and the caller's callback as the helper's timer
 * callback, then calls initTimer; cancel() releases the kept helper. setStyle() applies one of
 * five numeric visual presets, sized through toSp and toPx, which read app-wide resources rather
 * than this view's context.
 */
package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import callback.DurationUpdateCallback
import app.common.AppLog
import app.common.AppState
import app.player.CountDownTextUpdater
import databinding.ViewTimeCountDownBinding
import smartwatch.bt.sync.notifier.wearos.appclient.common.LifeCycleTimeCountDownHelper
import smartwatch.bt.sync.notifier.wearos.uikit.common.AutoUppercaseTextView
import util.StringDecoder
import app.view.ext.ViewExtensions.setTopMargin
import app.view.ext.ViewExtensions.setWidth
import app.view.ext.setSize
import wearos.smart.watch.bt.sync.notifier.R

/**
 * The view is usable only after construction succeeds, since binding is assigned on a single
 * success path; there is no one-argument constructor, so creation always needs an AttributeSet,
 * which may be null.
 */
class TimeCountDownView : FrameLayout {
    /**
     * Public so callers can reach the child views directly; its root is the inflated
     * ConstraintLayout, which is a child of this FrameLayout rather than the FrameLayout itself.
     */
    val binding: ViewTimeCountDownBinding
    /**
     * Null until start() runs; cancel() before that does nothing because of the safe call.
     */
    private var countDownHelper: LifeCycleTimeCountDownHelper? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating with attachToRoot false returns the layout root itself, which is then added
        // explicitly, so view below is the ConstraintLayout and not this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_time_count_down, this, false)
        addView(view)
        // idx always holds the id of the lookup in progress, so when a lookup returns null and
        // control drops to the throw, the message names that view; for example, if dot1 and dot2
        // are found but lineCs is not, idx is R.id.lineCs.
        var idx = R.id.dot1
        // Each cast is to a nullable type, so a missing view yields null and reaches the throw,
        // while a view of the wrong class throws ClassCastException here instead.
        var dot1 = StringDecoder.findChildViewById(R.id.dot1, view) as AppCompatImageView?
        if (dot1 != null) {
            idx = R.id.dot2
            var dot2 = StringDecoder.findChildViewById(R.id.dot2, view) as AppCompatImageView?
            if (dot2 != null) {
                idx = R.id.lineCs
                var lineCs = StringDecoder.findChildViewById(R.id.lineCs, view) as AppCompatImageView?
                if (lineCs != null) {
                    idx = R.id.lineMin
                    var lineMin = StringDecoder.findChildViewById(R.id.lineMin, view) as AppCompatImageView?
                    if (lineMin != null) {
                        idx = R.id.lineSec
                        var lineSec = StringDecoder.findChildViewById(R.id.lineSec, view) as AppCompatImageView?
                        if (lineSec != null) {
                            idx = R.id.tvCs
                            // From here the casts change to TextView and then
                            // AutoUppercaseTextView, so the tv and unit ids must hold those
                            // classes or subclasses of them.
                            var tvCs = StringDecoder.findChildViewById(R.id.tvCs, view) as TextView?
                            if (tvCs != null) {
                                idx = R.id.tvMin
                                var tvMin = StringDecoder.findChildViewById(R.id.tvMin, view) as TextView?
                                if (tvMin != null) {
                                    idx = R.id.tvSec
                                    var tvSec = StringDecoder.findChildViewById(R.id.tvSec, view) as TextView?
                                    if (tvSec != null) {
                                        idx = R.id.unitCs
                                        var unitCs = StringDecoder.findChildViewById(R.id.unitCs, view) as AutoUppercaseTextView?
                                        if (unitCs != null) {
                                            idx = R.id.unitMin
                                            var unitMin = StringDecoder.findChildViewById(R.id.unitMin, view) as AutoUppercaseTextView?
                                            if (unitMin != null) {
                                                idx = R.id.unitSec
                                                var unitSec = StringDecoder.findChildViewById(R.id.unitSec, view) as AutoUppercaseTextView?
                                                if (unitSec != null) {
                                                    // Arguments are positional and must follow the
                                                    // binding constructor's order; view as
                                                    // ConstraintLayout fails with ClassCastException if
                                                    // the layout root is any other type.
                                                    binding = ViewTimeCountDownBinding(
                                                        view as ConstraintLayout,
                                                        dot1,
                                                        dot2,
                                                        lineCs,
                                                        lineMin,
                                                        lineSec,
                                                        tvCs,
                                                        tvMin,
                                                        tvSec,
                                                        unitCs,
                                                        unitMin,
                                                        unitSec
                                                    )
                                                    // Returning here skips the throw; it is the only
                                                    // path that assigns binding, which Kotlin requires
                                                    // of a val before the constructor finishes.
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the message is a decoded prefix joined to the
        // full resource name of idx, which getResourceName gives in package:type/entry form.
        throw NullPointerException(StringDecoder.decode("PmkHcxtuDiAcZRZ1D3IKZEd2WGVFIChpAGhFSTc6IA==").plus(view.resources.getResourceName(idx)))
    }

    /**
     * Order matters: the helper is stored first so cancel() can find it, and timerCallback is set
     * before initTimer so the timer has its callback from the start.
     */
    fun start(
        countDownHelper: LifeCycleTimeCountDownHelper,
        current: Long,
        updateCallback: DurationUpdateCallback,
    ) {
        if (AppLog.enabled) {
        }

        // A second start() overwrites this reference, so a later cancel() calls release() only on
        // the most recent helper.
        this.countDownHelper = countDownHelper
        val counter = CountDownTextUpdater(this, updateCallback)
        countDownHelper.timerCallback = counter
        // current is forwarded unchanged together with the fixed value 15L.
        countDownHelper.initTimer(current, 15L)
    }

    fun cancel() {
        // The field is not cleared, so repeated cancel() calls call release() on the same helper
        // each time.
        countDownHelper?.release()
    }

    /**
     * Only values 1 to 5 match; any other value leaves every view unchanged. Each branch writes
     * only the properties it lists, so values from an earlier call persist: after 4 then 1, the
     * text fields keep the 54-unit size and unitMin its top margin, because branch 1 sets neither.
     */
    fun setStyle(style: Int) {
        when (style) {
            // Preset 1: bg_1 boxes with 24 sp-scaled text, plain line images, double_dot_1 colons
            // with 8-unit side padding, and color_999 unit labels at 9.
            1 -> {
                binding.tvMin.setBackgroundResource(R.mipmap.img_time_count_bg_1)
                binding.tvSec.setBackgroundResource(R.mipmap.img_time_count_bg_1)
                binding.tvCs.setBackgroundResource(R.mipmap.img_time_count_bg_1)
                binding.tvMin.textSize = toSp(24F)
                binding.tvSec.textSize = toSp(24F)
                binding.tvCs.textSize = toSp(24F)
                binding.lineMin.setBackgroundResource(R.mipmap.img_time_count_line)
                binding.lineSec.setBackgroundResource(R.mipmap.img_time_count_line)
                binding.lineCs.setBackgroundResource(R.mipmap.img_time_count_line)
                // toPx scales the dp_1 dimension: if dp_1 resolves to 2.75 px, 8 * 2.75 + 0.5 =
                // 22.5, truncated to 22 px.
                val paddingHorizontal = toPx(8F, R.dimen.dp_1)
                binding.dot1.setImageResource(R.mipmap.double_dot_1)
                binding.dot2.setImageResource(R.mipmap.double_dot_1)
                // Only left and right padding carry the value; top and bottom are forced to 0,
                // replacing any vertical padding from the layout.
                binding.dot1.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                binding.dot2.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                val timeTagTextColor = getColor(R.color.color_999)
                binding.unitMin.setTextColor(timeTagTextColor)
                binding.unitSec.setTextColor(timeTagTextColor)
                binding.unitCs.setTextColor(timeTagTextColor)
                binding.unitMin.textSize = toSp(9F)
                binding.unitSec.textSize = toSp(9F)
                binding.unitCs.textSize = toSp(9F)
            }

            // Preset 2 is the smallest: 16 text in 26-unit boxes, 24-unit line widths,
            // double_dot_2 colons with 4-unit padding, and color_533108 labels.
            2 -> {
                // 主控件
                binding.tvMin.setBackgroundResource(R.mipmap.img_time_count_bg_2)
                binding.tvSec.setBackgroundResource(R.mipmap.img_time_count_bg_2)
                binding.tvCs.setBackgroundResource(R.mipmap.img_time_count_bg_2)
                binding.tvMin.textSize = toSp(16F)
                binding.tvSec.textSize = toSp(16F)
                binding.tvCs.textSize = toSp(16F)
                // Both arguments get the same 26-unit pixel value; branches 1, 3 and 5 never call
                // setSize, so they keep whatever size was last applied.
                binding.tvMin.setSize(toPx(26F, R.dimen.dp_1), toPx(26F, R.dimen.dp_1))
                binding.tvSec.setSize(toPx(26F, R.dimen.dp_1), toPx(26F, R.dimen.dp_1))
                binding.tvCs.setSize(toPx(26F, R.dimen.dp_1), toPx(26F, R.dimen.dp_1))
                // 分割线
                binding.lineMin.setBackgroundResource(R.mipmap.img_time_count_line_2)
                binding.lineSec.setBackgroundResource(R.mipmap.img_time_count_line_2)
                binding.lineCs.setBackgroundResource(R.mipmap.img_time_count_line_2)
                setWidth(toPx(24F, R.dimen.dp_1), binding.lineMin)
                setWidth(toPx(24F, R.dimen.dp_1), binding.lineSec)
                setWidth(toPx(24F, R.dimen.dp_1), binding.lineCs)
                // 冒号
                val paddingHorizontal = toPx(4F, R.dimen.dp_1)
                binding.dot1.setImageResource(R.mipmap.double_dot_2)
                binding.dot2.setImageResource(R.mipmap.double_dot_2)
                binding.dot1.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                binding.dot2.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                // 说明
                val timeTagTextColor = getColor(R.color.color_533108)
                binding.unitMin.setTextColor(timeTagTextColor)
                binding.unitSec.setTextColor(timeTagTextColor)
                binding.unitCs.setTextColor(timeTagTextColor)
                // Branch 2 is the only one that sets alpha, and no branch sets it back to 1, so
                // the labels stay at 0.6 after switching to any other preset.
                binding.unitMin.alpha = 0.6f
                binding.unitSec.alpha = 0.6f
                binding.unitCs.alpha = 0.6f
                binding.unitMin.textSize = toSp(9F)
                binding.unitSec.textSize = toSp(9F)
                binding.unitCs.textSize = toSp(9F)
            }

            // Preset 4 is the largest: 32 text in 54-unit boxes, 48-unit line widths and 12-unit
            // colon padding, with labels at 12.
            4 -> {
                // 主控件
                binding.tvMin.setBackgroundResource(R.mipmap.img_time_count_bg_1)
                binding.tvSec.setBackgroundResource(R.mipmap.img_time_count_bg_1)
                binding.tvCs.setBackgroundResource(R.mipmap.img_time_count_bg_1)
                binding.tvMin.textSize = toSp(32F)
                binding.tvSec.textSize = toSp(32F)
                binding.tvCs.textSize = toSp(32F)
                binding.tvMin.setSize(toPx(54F, R.dimen.dp_1), toPx(54F, R.dimen.dp_1))
                binding.tvSec.setSize(toPx(54F, R.dimen.dp_1), toPx(54F, R.dimen.dp_1))
                binding.tvCs.setSize(toPx(54F, R.dimen.dp_1), toPx(54F, R.dimen.dp_1))
                // 分割线
                binding.lineMin.setBackgroundResource(R.mipmap.img_time_count_line)
                binding.lineSec.setBackgroundResource(R.mipmap.img_time_count_line)
                binding.lineCs.setBackgroundResource(R.mipmap.img_time_count_line)
                setWidth(toPx(48F, R.dimen.dp_1), binding.lineMin)
                setWidth(toPx(48F, R.dimen.dp_1), binding.lineSec)
                setWidth(toPx(48F, R.dimen.dp_1), binding.lineCs)
                // 冒号
                val paddingHorizontal = toPx(12F, R.dimen.dp_1)
                binding.dot1.setImageResource(R.mipmap.double_dot_1)
                binding.dot2.setImageResource(R.mipmap.double_dot_1)
                binding.dot1.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                binding.dot2.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                // 说明
                val timeTagTextColor = getColor(R.color.color_999)
                binding.unitMin.setTextColor(timeTagTextColor)
                binding.unitSec.setTextColor(timeTagTextColor)
                binding.unitCs.setTextColor(timeTagTextColor)
                binding.unitMin.textSize = toSp(12F)
                binding.unitSec.textSize = toSp(12F)
                binding.unitCs.textSize = toSp(12F)
                // Only unitMin gets a top margin, and only in this branch; unitSec and unitCs keep
                // their layout margins.
                setTopMargin(toPx(8F, R.dimen.dp_1), binding.unitMin)
            }

            // Preset 3 keeps preset 1's text size, line images and padding but uses bg_3 boxes,
            // double_dot_5 colons and color_010101_40 labels at 12.
            3 -> {
                binding.tvMin.setBackgroundResource(R.mipmap.img_time_count_bg_3)
                binding.tvSec.setBackgroundResource(R.mipmap.img_time_count_bg_3)
                binding.tvCs.setBackgroundResource(R.mipmap.img_time_count_bg_3)
                binding.tvMin.textSize = toSp(24F)
                binding.tvSec.textSize = toSp(24F)
                binding.tvCs.textSize = toSp(24F)
                binding.lineMin.setBackgroundResource(R.mipmap.img_time_count_line)
                binding.lineSec.setBackgroundResource(R.mipmap.img_time_count_line)
                binding.lineCs.setBackgroundResource(R.mipmap.img_time_count_line)
                val paddingHorizontal = toPx(8F, R.dimen.dp_1)
                binding.dot1.setImageResource(R.mipmap.double_dot_5)
                binding.dot2.setImageResource(R.mipmap.double_dot_5)
                binding.dot1.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                binding.dot2.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                val timeTagTextColor = getColor(R.color.color_010101_40)
                binding.unitMin.setTextColor(timeTagTextColor)
                binding.unitSec.setTextColor(timeTagTextColor)
                binding.unitCs.setTextColor(timeTagTextColor)
                binding.unitMin.textSize = toSp(12F)
                binding.unitSec.textSize = toSp(12F)
                binding.unitCs.textSize = toSp(12F)
            }

            // Preset 5 matches preset 1 in every value except the colon image, which is
            // double_dot_5.
            5 -> {
                // 主控件
                binding.tvMin.setBackgroundResource(R.mipmap.img_time_count_bg_1)
                binding.tvSec.setBackgroundResource(R.mipmap.img_time_count_bg_1)
                binding.tvCs.setBackgroundResource(R.mipmap.img_time_count_bg_1)
                binding.tvMin.textSize = toSp(24F)
                binding.tvSec.textSize = toSp(24F)
                binding.tvCs.textSize = toSp(24F)
                binding.lineMin.setBackgroundResource(R.mipmap.img_time_count_line)
                binding.lineSec.setBackgroundResource(R.mipmap.img_time_count_line)
                binding.lineCs.setBackgroundResource(R.mipmap.img_time_count_line)
                val paddingHorizontal = toPx(8F, R.dimen.dp_1)
                binding.dot1.setImageResource(R.mipmap.double_dot_5)
                binding.dot2.setImageResource(R.mipmap.double_dot_5)
                binding.dot1.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                binding.dot2.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                val timeTagTextColor = getColor(R.color.color_999)
                binding.unitMin.setTextColor(timeTagTextColor)
                binding.unitSec.setTextColor(timeTagTextColor)
                binding.unitCs.setTextColor(timeTagTextColor)
                binding.unitMin.textSize = toSp(9F)
                binding.unitSec.textSize = toSp(9F)
                binding.unitCs.textSize = toSp(9F)
            }
        }
    }

    // Scales the sp_10 dimension to the given sp value and returns it in sp units for setTextSize
    private fun toSp(value: Float): Float =
        AppState.app().resources.getDimension(R.dimen.sp_10) * value / 10 /
            AppState.app().resources.displayMetrics.scaledDensity

    /**
     * Rounds by adding 0.5 before toInt() truncates, which rounds half up for positive results:
     * with dimenRes at 2.625 px and value 26, 68.25 + 0.5 = 68.75 gives 68. The dimension comes
     * from the application's resources, not this view's context.
     */
    private fun toPx(value: Float, dimenRes: Int): Int =
        (AppState.app().resources.getDimension(dimenRes) * value + 0.5F).toInt()

    /**
     * Resolves the color through AppState.context() instead of the view's own context, so any
     * theme or configuration qualifiers follow that context.
     */
    private fun getColor(colorRes: Int): Int = ContextCompat.getColor(AppState.context(), colorRes)
}
