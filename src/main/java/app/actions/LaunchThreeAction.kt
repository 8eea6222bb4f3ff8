package app.actions

import app.dialog.GuideState
import app.dialog.KeepAliveGuideDialog
import kotlin.jvm.internal.Lambda
import util.StringDecoder

internal object LaunchThreeAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        KeepAliveGuideDialog(GuideState.DefaultState).showAs(StringDecoder.decode(""))
    }
}
