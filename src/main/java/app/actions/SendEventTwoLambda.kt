package app.actions

import app.dialog.PermissionGuideDialog
import app.dialog.UiState
import kotlin.jvm.internal.Lambda
import util.StringDecoder

object SendEventTwoLambda : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        PermissionGuideDialog(UiState.Empty).showAs(StringDecoder.decode(""))
    }
}
