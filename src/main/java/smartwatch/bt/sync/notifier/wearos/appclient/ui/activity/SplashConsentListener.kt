package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import logging.ConsentLog

/** Told when the consent request of the splash screen has ended, whatever its outcome. */
class SplashConsentListener {

    fun onComplete() {
        ConsentLog.getInstance().d("consent request complete")
    }
}
