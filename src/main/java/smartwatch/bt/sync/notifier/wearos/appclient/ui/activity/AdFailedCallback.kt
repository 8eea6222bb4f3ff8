package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

object AdFailedCallback:()->Unit{
    override fun invoke() = Unit
}
