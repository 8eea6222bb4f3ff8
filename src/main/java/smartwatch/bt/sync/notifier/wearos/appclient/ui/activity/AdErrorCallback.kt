package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

object AdErrorCallback:()->Unit{
    override fun invoke() = Unit
}
