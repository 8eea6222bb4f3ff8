package app.bluetooth.sync

import callback.ConnectionCallback

/** The side of the link that the parser of the watch's messages reports to. */
interface BluetoothSyncListener : ConnectionCallback
