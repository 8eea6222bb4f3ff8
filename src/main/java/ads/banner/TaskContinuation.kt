package ads.banner

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import util.StringDecoder

/**
 * Resumes [continuation] with the task's result as text, or with a failure when the task did not succeed.
 */
class TaskContinuation<TResult>(val continuation: Continuation<String>) : OnCompleteListener<TResult> {

    /**
     * A successful task's result is cast to String, so a non-String result throws
     * ClassCastException inside this listener and the continuation is never resumed.
     */
    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            continuation.resume((task.result as String).toString())
        } else {
            // Any failure, including cancellation, resumes with the same fixed message, and the
            // task's own exception is dropped.
            continuation.resumeWithException(
                RuntimeException(StringDecoder.decode("FGUARhtyDGIPcwJBFnAmbhR0UG5RZRZkVGYEaR9lZA=="))
            )
        }
    }
}
