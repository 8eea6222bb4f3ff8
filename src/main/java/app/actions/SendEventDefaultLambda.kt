package app.actions

import app.dialog.PermissionGuideDialog
import kotlin.jvm.internal.Lambda
import util.StringDecoder

object SendEventDefaultLambda : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        PermissionGuideDialog().showAs(StringDecoder.decode(""))
    }
}
