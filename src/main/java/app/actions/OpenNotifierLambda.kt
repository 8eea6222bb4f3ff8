package app.actions

import app.dialog.BtCloseWarningDialog
import kotlin.jvm.internal.Lambda
import util.StringDecoder

object OpenNotifierLambda : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        BtCloseWarningDialog().showAs(StringDecoder.decode(""))
    }
}
