/*
 * Hosts the Compose RecordScreen for one chat, passing the chat key and app name from intent
 * extras through a RecordViewModel, and logs a show event on creation. A screen-dim wake lock made
 * in onCreate is acquired in onStart and released in onStop, so the screen is held on only while
 * the activity is started.
 */
package smartwatch.bt.sync.notifier.wearos.wearclient.ui.message

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import ae.RecordViewModel
import wd.ComponentActivity
import zd.RecordScreen

class RecordActivity : ComponentActivity() {

    var wakeLock: PowerManager.WakeLock? = null

    @Composable
    override fun Content() {
        val viewModel: RecordViewModel = viewModel()
        viewModel.chatKey = intent.getStringExtra("extra_chat_key") ?: ""
        viewModel.appName = intent.getStringExtra("extra_app_name") ?: ""
        RecordScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // runCatching leaves wakeLock null if the service or lock cannot be obtained; the later
        // null-safe checks then do nothing.
        runCatching {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK or
                        PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "RecordActivity:Wakelock0000"
            )
        }
        super.onCreate(savedInstanceState)
        val appName = intent.getStringExtra("extra_app_name") ?: ""
        Analytics.track(
            "w_app",
            "w_app_micro_reply_show",
            appName
        )
    }

    override fun onStart() {
        super.onStart()
        runCatching {
            if (wakeLock?.isHeld == false) wakeLock?.acquire()
        }
    }

    override fun onStop() {
        if (wakeLock?.isHeld == true) wakeLock?.release()
        super.onStop()
    }
}
