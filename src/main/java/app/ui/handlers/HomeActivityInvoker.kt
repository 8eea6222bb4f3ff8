package app.ui.handlers

import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

class HomeActivityInvoker(private val activity: HomeActivity) : Function0<Any> {
    override fun invoke() = activity.getInsetsHeight()
}
