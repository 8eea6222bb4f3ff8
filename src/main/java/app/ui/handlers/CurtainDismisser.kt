package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

internal class CurtainDismisser(private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        val curtainGuideLayout = activity.binding?.curtainGuideLayout
        if (curtainGuideLayout != null) {
            curtainGuideLayout.dismiss()
        }
        activity.checkPermissionsAndProceed()
    }
}
