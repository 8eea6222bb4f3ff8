package app.actions

import app.dialog.SurveyDialog
import kotlin.jvm.internal.Lambda
import util.StringDecoder

internal object OpenFeatureAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        SurveyDialog().showAs(StringDecoder.decode(""))
    }
}
