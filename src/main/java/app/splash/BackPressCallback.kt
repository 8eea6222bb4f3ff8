package app.splash

import app.billing.IapLog
import app.common.AppLog
import util.StringDecoder

class BackPressCallback : androidx.activity.OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        AppLog.enabled
        IapLog.tag
        StringDecoder.decode("")
    }
}
