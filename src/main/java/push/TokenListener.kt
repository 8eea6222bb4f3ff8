package push

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Keeps the Firebase Cloud Messaging token once it has been fetched. */
class TokenListener : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            token = task.result
        } else {
            task.exception?.printStackTrace()
        }
    }

    companion object {
        var token: String? = null
    }
}
