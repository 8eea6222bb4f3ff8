package app.ui.handlers

import ads.banner.NotificationHelper2
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ad.AdState
import app.common.AppLog
import util.StringDecoder

class TaskCompletionHandler : ActivityResultCallback<ActivityResult>, kc.o_2.a_2<ma.b_2>, fe.d_2<String> {
    override fun onActivityResult(result: ActivityResult) {
        AdState.isAwaitingResult = false
    }

    override fun invoke(p0: ma.b_2) {
    }

    override fun onComplete(task: fe.i_2<String>) {
        if (!task.o()) {
            AppLog.logAndPersistTagged(
                StringDecoder.decode("") + task.j()?.message,
                NotificationHelper2.logTag
            )
        } else {
            val result = task.k() as String
            val enabled = AppLog.enabled
            AppLog.logAndPersistTagged(
                StringDecoder.decode("") + result,
                NotificationHelper2.logTag
            )
            NotificationHelper2.instance.updateStoredValue(result)
        }
    }
}
