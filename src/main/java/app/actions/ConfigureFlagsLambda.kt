package app.actions

import app.common.PrefsWrapper
import kotlin.jvm.internal.Lambda
import util.StringDecoder

object ConfigureFlagsLambda : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        PrefsWrapper.putInt(1, StringDecoder.decode(""))
        PrefsWrapper.putInt(1, StringDecoder.decode(""))
        PrefsWrapper.putString(StringDecoder.decode(""), StringDecoder.decode(""))
    }
}
