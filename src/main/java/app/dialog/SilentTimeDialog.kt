package app.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Guideline
import app.common.Logger
import app.common.PrefsWrapper
import app.common.ToastUtil
import app.databinding.SilentTimeSettingBinding
import app.res.FontLoader
import app.ui.base.BaseBottomSheet
import util.StringDecoder as Helpers
import app.view.ext.DebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import smartwatch.bt.sync.notifier.wearos.appclient.common.RateUsLogic
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SettingsActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.FixedTimeView
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.NumberPickerView
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeConstraintLayout
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeTextView
import wearos.smart.watch.bt.sync.notifier.R
import java.util.Calendar

@SuppressLint("SetTextI18n")
class SilentTimeDialog : BaseBottomSheet<SilentTimeSettingBinding>() {
    var initialSilentOff: Boolean = false
    val hours: ArrayList<String> = ArrayList()
    val minutes: ArrayList<String> = ArrayList()
    val fromTime: Array<String>
    val tillTime: Array<String>
    var selectedTab: Int = -1
    val savedFromTime: Array<String>
    val savedTillTime: Array<String>

    init {
        fromTime = arrayOf<String>(Helpers.decode(""), Helpers.decode(""))
        tillTime = arrayOf<String>(Helpers.decode(""), Helpers.decode(""))
        savedFromTime = arrayOf<String>(Helpers.decode(""), Helpers.decode(""))
        savedTillTime = arrayOf<String>(Helpers.decode(""), Helpers.decode(""))
        for (i in 0..59) {
            if (i < 24) {
                hours.add(if (i < 10) "0$i" else "$i")
            }
            minutes.add(if (i < 10) "0$i" else "$i")
        }
    }

    fun setupPicker(picker: NumberPickerView?, values: Array<String>) {
        picker?.setDisplayedValues(values)
        picker?.setMinValue(0)
        picker?.setMaxValue(values.size - 1)
        val ctx = context ?: return
        try {
            picker?.setContentTextTypeface(
                FontLoader.getFont(ctx, R.font.poppins_medium)
            )
        } catch (_: Throwable) {
        }
    }

    fun selectTab(index: Int) {
        if (index == selectedTab) return
        selectedTab = index

        if (index == 0) {
            binding?.clForm?.isSelected = true
            binding?.clTill?.isSelected = false
            binding?.tvFrom?.setTextColor(resources.getColor(R.color.color_18D47C))
            binding?.tvTill?.setTextColor(resources.getColor(R.color.white))

            binding?.listHour?.setValue(fromTime[0].toIntOrNull() ?: 0)
            binding?.listMin?.setValue(fromTime[1].toIntOrNull() ?: 0)
        } else {
            binding?.clForm?.isSelected = false
            binding?.clTill?.isSelected = true
            binding?.tvFrom?.setTextColor(resources.getColor(R.color.white))
            binding?.tvTill?.setTextColor(resources.getColor(R.color.color_18D47C))

            binding?.listHour?.setValue(tillTime[0].toIntOrNull() ?: 0)
            binding?.listMin?.setValue(tillTime[1].toIntOrNull() ?: 0)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SilentTimeSettingBinding {
        val root = inflater.inflate(R.layout.dlg_silent_time_setting, container, false)

        // Each child is looked up in turn; the first missing one is reported below.
        var missingId = R.id.btnOff
        run {
            val btnOff = Helpers.findChildViewById(R.id.btnOff, root) as ShapeTextView? ?: return@run
            missingId = R.id.btnOn
            val btnOn = Helpers.findChildViewById(R.id.btnOn, root) as ShapeTextView? ?: return@run
            missingId = R.id.clForm
            val clForm = Helpers.findChildViewById(R.id.clForm, root) as ShapeConstraintLayout? ?: return@run
            missingId = R.id.clTill
            val clTill = Helpers.findChildViewById(R.id.clTill, root) as ShapeConstraintLayout? ?: return@run
            missingId = R.id.listHour
            val listHour = Helpers.findChildViewById(R.id.listHour, root) as NumberPickerView? ?: return@run
            missingId = R.id.listMin
            val listMin = Helpers.findChildViewById(R.id.listMin, root) as NumberPickerView? ?: return@run
            missingId = R.id.middleGuide
            Helpers.findChildViewById(R.id.middleGuide, root) as Guideline? ?: return@run
            missingId = R.id.tvFrom
            val tvFrom = Helpers.findChildViewById(R.id.tvFrom, root) as FixedTimeView? ?: return@run
            missingId = R.id.tvTill
            val tvTill = Helpers.findChildViewById(R.id.tvTill, root) as FixedTimeView? ?: return@run
            missingId = R.id.tvTitle
            Helpers.findChildViewById(R.id.tvTitle, root) as TextView? ?: return@run

            return SilentTimeSettingBinding(
                root as FrameLayout,
                btnOff,
                btnOn,
                clForm,
                clTill,
                listHour,
                listMin,
                tvFrom,
                tvTill
            )
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException(Helpers.decode("") + resourceName)
    }

    override fun bindViews() {
        setupPicker(binding?.listHour, hours.toTypedArray())
        setupPicker(binding?.listMin, minutes.toTypedArray())

        initialSilentOff = PrefsWrapper.getBoolean(Helpers.decode(""), false)

        // Scrolling a picker updates the time of the selected tab.
        binding?.listHour?.setOnValueChangeListenerInScrolling { _, _, newVal ->
            val target = if (selectedTab == 0) fromTime else tillTime
            hours.getOrNull(newVal)?.let { target[0] = it }
            setTimeText(if (selectedTab == 0) binding?.tvFrom else binding?.tvTill, target)
        }

        binding?.listMin?.setOnValueChangeListenerInScrolling { _, _, newVal ->
            val target = if (selectedTab == 0) fromTime else tillTime
            minutes.getOrNull(newVal)?.let { target[1] = it }
            setTimeText(if (selectedTab == 0) binding?.tvFrom else binding?.tvTill, target)
        }

        binding?.clForm?.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                selectTab(0)
            }
        })
        binding?.clTill?.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                selectTab(1)
            }
        })
        binding?.btnOff?.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                PrefsWrapper.putBoolean(Helpers.decode(""), true)
                dismissSafely()
                maybeShowRateUs(this@SilentTimeDialog)
                showRateUsDialog(this@SilentTimeDialog)
                LiveEventBus.get<Boolean>(Helpers.decode("")).post(false)
                ToastUtil.showToast(
                    context,
                    context?.getString(R.string.modify_success),
                    Toast.LENGTH_SHORT
                )
                Logger.logJoined(
                    Helpers.decode(""),
                    Helpers.decode(""),
                    Helpers.decode("")
                )
            }
        })
        binding?.btnOn?.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                PrefsWrapper.putBoolean(Helpers.decode(""), false)
                maybeShowRateUs(this@SilentTimeDialog)
                try {
                    PrefsWrapper.putString(
                        Helpers.decode(""),
                        if (fromTime.size == 2) "${fromTime[0]}:${fromTime[1]}" else Helpers.decode("")
                    )
                } catch (_: Throwable) {
                }
                try {
                    PrefsWrapper.putString(
                        Helpers.decode(""),
                        if (tillTime.size == 2) "${tillTime[0]}:${tillTime[1]}" else Helpers.decode("")
                    )
                } catch (_: Throwable) {
                }
                dismissSafely()
                maybeShowRateUs(this@SilentTimeDialog)
                showRateUsDialog(this@SilentTimeDialog)
                LiveEventBus.get<Boolean>(Helpers.decode("")).post(true)
                ToastUtil.showToast(
                    context,
                    context?.getString(2132017863),
                    Toast.LENGTH_SHORT
                )
                Logger.logJoined(
                    Helpers.decode(""),
                    Helpers.decode(""),
                    Helpers.decode("")
                )
            }
        })

        val from = Companion.loadFromTime()
        val to = Companion.loadTillTime()
        from.copyInto(fromTime)
        to.copyInto(tillTime)
        from.copyInto(savedFromTime)
        to.copyInto(savedTillTime)

        setTimeText(binding?.tvFrom, fromTime)
        setTimeText(binding?.tvTill, tillTime)

        selectTab(0)
    }

    companion object {
        init {
            Helpers.decode("")
            Helpers.decode("")
        }

        // Flags the rate-us reminder when the silent state or the time range was changed.
        fun maybeShowRateUs(dialog: SilentTimeDialog) {
            val savedTill = dialog.savedTillTime
            val savedFrom = dialog.savedFromTime
            val till = dialog.tillTime
            val from = dialog.fromTime
            if (dialog.initialSilentOff == PrefsWrapper.getBoolean(Helpers.decode(""), false)) {
                try {
                    if (!("${from[0]}:${from[1]}-${till[0]}:${till[1]}" == "${savedFrom[0]}:${savedFrom[1]}-${savedTill[0]}:${savedTill[1]}") && !RateUsLogic.isRatedFive() && RateUsLogic.isRateUsDone()) {
                        RateUsLogic.markReminderShown(32)
                    }
                } catch (e: Throwable) {
                }
            } else {
                if (!RateUsLogic.isRatedFive() && RateUsLogic.isRateUsDone()) {
                    RateUsLogic.markReminderShown(32)
                }
            }
        }

        fun showRateUsDialog(dialog: SilentTimeDialog) {
            (if (dialog.activity !is SettingsActivity) return else dialog.activity).let {
                RateUsLogic.tryShowRateUs(
                    it as SettingsActivity,
                    32
                )
            }
        }

        fun setTimeText(view: FixedTimeView?, time: Array<String>) {
            try {
                val t0 = time[0]
                val t1 = time[1]
                view?.let {
                    it.hourView.setText(t0)
                    it.miniView.setText(t1)
                }
            } catch (_: Throwable) {
            }
        }

        fun loadFromTime(): Array<String> {
            val prefs = PrefsWrapper.getString(Helpers.decode(""), Helpers.decode(""))
            val parts = prefs.split(Helpers.decode(""))
            return if (parts.size == 2) parts.toTypedArray() else arrayOf<String>(Helpers.decode(""), Helpers.decode(""))
        }

        fun loadTillTime(): Array<String> {
            val toPrefs = PrefsWrapper.getString(Helpers.decode(""), Helpers.decode(""))
            val parts = toPrefs.split(Helpers.decode(""))
            return if (parts.size == 2) parts.toTypedArray() else arrayOf<String>(Helpers.decode(""), Helpers.decode(""))
        }

        fun isSilentDisabled(): Boolean {
            val (fromHour, fromMinute) = loadFromTime()
            val fromMinutes = fromHour.toInt() * 60 + fromMinute.toInt()
            val (toHour, toMinute) = loadTillTime()
            val toMinutes = toHour.toInt() * 60 + toMinute.toInt()

            return fromMinutes == toMinutes || PrefsWrapper.getBoolean(Helpers.decode(""), false)
        }

        /** No silent window: switched off, or From equals Till; times that don't parse mean no window. */
        fun isSilentAllDay(): Boolean {
            return try {
                isSilentDisabled()
            } catch (_: Throwable) {
                true
            }
        }

        fun isInSilentPeriod(): Boolean {
            return try {
                if (isSilentDisabled()) return false

                val (fromHour, fromMinute) = loadFromTime()
                val fromMinutes = fromHour.toInt() * 60 + fromMinute.toInt()

                val (toHour, toMinute) = loadTillTime()
                val toMinutes = toHour.toInt() * 60 + toMinute.toInt()

                if (fromMinutes == toMinutes) {
                    false
                } else {
                    val calendar = Calendar.getInstance()
                    val currentMinutes =
                        calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)

                    if (fromMinutes <= toMinutes) {
                        currentMinutes in fromMinutes..toMinutes
                    } else {
                        // The range wraps past midnight.
                        currentMinutes >= fromMinutes || currentMinutes <= toMinutes
                    }
                }
            } catch (_: Throwable) {
                false
            }
        }
    }
}
