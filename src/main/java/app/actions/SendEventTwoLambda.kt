package app.actions

import app.dialog.PermissionGuideDialog
import app.dialog.UiState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import util.StringDecoder

object SendEventTwoLambda : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        PermissionGuideDialog(UiState.Empty).permissionBridge(StringDecoder.decode(""))
    }
}
