package smartwatch.bt.sync.notifier.wearos.btframe

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The service that keeps the watch connection; the keep-alive check looks for it among the
 * running services. Nothing binds to it.
 */
class ConnectService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
