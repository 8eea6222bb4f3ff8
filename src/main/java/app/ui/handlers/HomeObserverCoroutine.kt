package app.ui.handlers

import android.content.Context
import app.ad.open.AdHost
import app.bluetooth.sync.PermissionUtils
import ads2.AdSourceL
import smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

class HomeObserverCoroutine(private val activity: HomeActivity) {
    fun observe() {
        if (AdSourceL.isProviderLoaded()) {
            AdSourceL.requestAd(AdCloseListener(activity))
        } else {
            val onSuccess = activity.onSuccessAction
            onSuccess?.invoke()
            activity.onSuccessAction = null
        }
        if (PermissionUtils.isEnvironmentReady(activity)) {
            val scan = activity.scanAction
            scan?.invoke()
            activity.scanAction = null
        }
    }

    private class AdCloseListener(private val activity: HomeActivity) : AdEventListener {
        override fun onAdError(str: String) {
            super.onAdError(str)
        }

        override fun onAdLoaded(str: String?) {
        }

        override fun onAdShown() {
        }

        override fun onAdImpression() {
        }

        override fun loadAd(context: Context) {
        }

        override fun showAd(context: Context, adHost: AdHost, flag: Boolean) {
            super.showAd(context, adHost, flag)
        }

        override fun onAdClicked() {
        }

        override fun setMuted(muted: Boolean) {
        }

        override fun onAdClose() {
            val onSuccess = activity.onSuccessAction
            if (onSuccess != null) {
                onSuccess.invoke()
                activity.onSuccessAction = null
            }
            AdSourceL.requestAd(null)
        }
    }
}
