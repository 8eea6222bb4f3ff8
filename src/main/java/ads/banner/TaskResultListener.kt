package ads.banner

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes [continuation] with a task's result, or null when the task failed. */
class TaskResultListener(private val continuation: Continuation<String?>) : OnCompleteListener<String?> {
    override fun onComplete(task: Task<String?>) {
        continuation.resume(if (task.isSuccessful) task.result else null)
    }
}
