/*
 * Zero-argument callback that, when invoked, records one fixed analytics event through
 * AnalyticsLogger, passing the shared Logger along.
 */
package app.dialog

import analytics.AnalyticsLogger
import app.common.Logger
import kotlin.jvm.internal.Lambda
import util.StringDecoder

internal object AnalyticsLogAction : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        AnalyticsLogger.logEvent(
            "HWUVchB5NmEda1VfFWgAdw==",
            Logger,
            StringDecoder.decode("HWUVchB5")
        )
    }
}
