package app.actions

import app.dialog.PermissionGuideDialog
import app.dialog.UiState
import kotlin.jvm.internal.Lambda
import util.StringDecoder

internal object LaunchScreenAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        PermissionGuideDialog(UiState.Ready).showAs(StringDecoder.decode(""))
    }
}
