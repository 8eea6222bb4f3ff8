package app.actions

import app.dialog.UiState
import app.dialog.PermissionGuideDialog
import kotlin.jvm.internal.Lambda
import util.StringDecoder

object SendEventZeroLambda : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        PermissionGuideDialog(UiState.Failed).showAs(StringDecoder.decode(""))
    }
}
