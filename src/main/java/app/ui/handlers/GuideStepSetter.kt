package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

internal class GuideStepSetter(private val activity: HomeActivity) : Function0<Unit?> {
    override fun invoke(): Unit? {
        val curtainGuideLayout = activity.binding?.curtainGuideLayout
        if (curtainGuideLayout != null) {
            curtainGuideLayout.setStepNow(2)
            return Unit
        }
        return null
    }
}
