package app.ui.handlers

import app.common.AppLog
import app.view.ext.setGone
import app.bluetooth.sync.SyncState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import smartwatch.bt.sync.notifier.wearos.appclient.common.RateUsLogic
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import ads.banner.WindowChecker
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

class HomeConnectionStateHandler(private val activity: HomeActivity) : (SyncState) -> Unit {
    override fun invoke(state: SyncState) {
        when (state) {
            SyncState.Ready -> {
                AppLog.logAndPersistTagged(StringDecoder.decode(""), StringDecoder.decode(""))
                val name = try { activity.viewModel.connectedDevice?.name ?: "" } catch (t: Throwable) {
                    // For connected device name failure logging.
                    val ex = RuntimeException(StringDecoder.decode(""), t)
                    try { FirebaseCrashlytics.getInstance().recordException(ex) } catch (reportError: Throwable) { reportError.printStackTrace() }
                    ""
                }
                activity.binding?.connectStateLayout?.apply {
                    setUiModel(1)
                    setTitle(name)
                    setBattery(0)
                }
                activity.updateConnectState(1)
                activity.binding?.inputEdit?.isEnabled = true
                activity.updateQrState(false)
                activity.animateIndicator(R.drawable.home_send_active)
                activity.binding?.actionText?.let { it.setGone() }
                if (activity.resumed && !WindowChecker.hasOverlappingWindow(activity)) {
                    RateUsLogic.tryShowRateUs(activity, 8)
                }
            }

            SyncState.Idle -> {
                AppLog.logAndPersistTagged(StringDecoder.decode(""), StringDecoder.decode(""))
                activity.binding?.thirdFrame?.removeCallbacks(activity.hideRunnable)
                activity.binding?.connectStateLayout?.apply {
                    setUiModel(2)
                    binding.titleText.setText(R.string.main_connect_none)
                }
                activity.updateConnectState(0)
                activity.updateQrState(true)
                activity.binding?.inputEdit?.isEnabled = false
                activity.animateIndicator(R.drawable.home_send_inactive)
                activity.binding?.inputEdit?.text?.clear()
                activity.binding?.actionText?.let { it.setGone() }
                activity.resetInputState()
            }

            SyncState.Failed -> {
                AppLog.logAndPersistTagged(StringDecoder.decode(""), StringDecoder.decode(""))
                activity.updateQrState(true)
                activity.binding?.inputEdit?.isEnabled = false
                activity.animateIndicator(R.drawable.home_send_inactive)
            }
            else -> {
            }
        }
    }
}
