package ads.banner

import android.os.CountDownTimer

/**
 * Runs a countdown timer and reports the formatted remaining time to a listener
 */
class CountdownTimerController {
    var timer: Ticker? = null
    var state = -1 // -1: not started, 1: running, 3: finished
    var remainingMillis: Long = 0
    var intervalMillis: Long = 1000
    var listener: ((isFinished: Boolean, timeComponents: Array<String>) -> Unit)? = null

    fun start2(millisInFuture: Long, countDownInterval: Long) {
        if (timer != null) {
            timer?.cancel()
        }

        state = 1 // Mark as running
        remainingMillis = millisInFuture

        // Notify listener with initial time
        listener?.invoke(false, formatDuration(millisInFuture))

        intervalMillis = countDownInterval
        timer = Ticker(millisInFuture, countDownInterval).apply {
            start()
        }
    }



    inner class Ticker(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            remainingMillis = millisUntilFinished
            listener?.invoke(false, formatDuration(millisUntilFinished))
        }

        override fun onFinish() {
            remainingMillis = 0
            state = 3 // Mark as finished
            listener?.invoke(true, formatDuration(0))
        }
    }

    companion object {
        /**
         * Formats milliseconds into [minutes, seconds, centiseconds] with leading zeros
         */
        @JvmStatic
        fun formatDuration(millis: Long): Array<String> {
            if (millis <= 0) {
                return arrayOf("00", "00", "00")
            }

            // Calculate minutes, seconds, and centiseconds
            val minutes = millis / (60 * 1000)
            val remainingAfterMinutes = millis % (60 * 1000)
            val seconds = remainingAfterMinutes / 1000
            val centiseconds = (millis % 1000) / 10

            // Format with leading zeros if needed
            val formattedMinutes = if (minutes < 10) "0$minutes" else minutes.toString()
            val formattedSeconds = if (seconds < 10) "0$seconds" else seconds.toString()
            val formattedCentiseconds = if (centiseconds < 10) "0$centiseconds" else centiseconds.toString()

            return arrayOf(formattedMinutes, formattedSeconds, formattedCentiseconds)
        }
    }
}
