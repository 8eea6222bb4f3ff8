package smartwatch.bt.sync.notifier.wearos.btframe

sealed class ConnectionMode {
    object ClientMode : ConnectionMode()
    object ServerMode : ConnectionMode()
}
