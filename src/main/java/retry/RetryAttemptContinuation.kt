/*
 * Suppresses visibility checks so this class can extend the standard library's internal
 * ContinuationImpl. The object carries tryAttempt's saved locals across a suspension, and
 * invokeSuspend hands it back to tryAttempt to resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package retry

import attempt.AttemptContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of RetryMiddleware.tryAttempt.
class RetryAttemptContinuation(val owner: RetryMiddleware<Any, Any>, continuation: Continuation<RetryAttemptContinuation?>?) : ContinuationImpl(continuation as Continuation<Any?>?) {
    var result: Any? = null
    var label = 0
    var middleware: RetryMiddleware<Any, Any>? = null
    var request: Any? = null
    var attemptContext: AttemptContext? = null
    var attemptIndex = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit of label and keeps its lower bits before re-entering tryAttempt with
        // this object.
        label = label or Int.MIN_VALUE
        return owner.tryAttempt(null, null, 0, this)
    }
}
