/*
 * Zero-argument callback that captures a screen and a position and, when invoked, logs them with
 * two fixed decoded strings.
 */
package app.dialog

import app.common.Logger
import kotlin.jvm.internal.Lambda
import util.StringDecoder

internal class EventLogAction(
    private val source: TrackedScreen,
    private val position: Int
) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        Logger.logJoined(
            StringDecoder.decode("G2UYcA=="),
            StringDecoder.decode("G2UYcC1iHV8daAh3"),
            source.mode,
            position.toString()
        )
    }
}
