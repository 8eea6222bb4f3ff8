package app.common

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import smartwatch.bt.sync.notifier.wearos.common.data.VibrationDataSnapShot

/** The vibration styles and their patterns, played on the phone's vibrator. */
object VibratorUtil {

    /** Each style's key and its waveform (off and on times in milliseconds, from off); the default style first. */
    @JvmStatic
    val patterns: Map<String, LongArray> = linkedMapOf(
        VibrationDataSnapShot().defaultStyleKey to longArrayOf(0, 400),
        "short" to longArrayOf(0, 120),
        "double" to longArrayOf(0, 150, 120, 150),
        "long" to longArrayOf(0, 900),
        "heartbeat" to longArrayOf(0, 100, 100, 250, 500, 100, 100, 250),
    )

    /** Plays the pattern of the style [key] once; an unknown key plays nothing. */
    @JvmStatic
    fun vibratePattern(key: String) {
        val pattern = patterns[key] ?: return
        (AppState.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationEffect.createWaveform(pattern, -1))
    }
}
