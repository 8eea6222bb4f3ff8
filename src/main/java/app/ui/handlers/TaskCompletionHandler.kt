package app.ui.handlers

import ads.banner.NotificationHelper2
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ads.AdState
import app.common.AppLog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import util.StringDecoder

class TaskCompletionHandler : ActivityResultCallback<ActivityResult>, OnCompleteListener<String> {
    override fun onActivityResult(result: ActivityResult) {
        AdState.externalActivityOpen = false
    }

    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            AppLog.logAndPersistTagged(
                StringDecoder.decode("") + task.exception?.message,
                NotificationHelper2.logTag
            )
        } else {
            val result = task.result as String
            val enabled = AppLog.enabled
            AppLog.logAndPersistTagged(
                StringDecoder.decode("") + result,
                NotificationHelper2.logTag
            )
            NotificationHelper2.updateStoredValue(result)
        }
    }
}
