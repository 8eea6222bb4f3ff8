package app.actions

import app.common.PrefsWrapper
import util.StringDecoder.decode

internal object ResetPreferences : () -> Unit {

    override fun invoke() {
        PrefsWrapper.putInt(1, decode("F2UWdRVfC3UXXwFsB2c="))
        PrefsWrapper.putInt(1, decode("F2UWdRVfCm8AbgJjEl8MYRVkbmVcYT1sZQ=="))
        PrefsWrapper.putString(decode("F2UWdRVfCm8AbgJjEl8OZDhjUHJWXyx0DWxl"), decode("QQ=="))
    }
}
