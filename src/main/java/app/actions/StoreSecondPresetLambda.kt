package app.actions

import app.common.PrefsWrapper
import kotlin.jvm.internal.Lambda
import util.StringDecoder

object StoreSecondPresetLambda : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        PrefsWrapper.putString(StringDecoder.decode(""), StringDecoder.decode(""))
    }
}
