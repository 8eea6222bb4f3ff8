/*
 * Outcome of evaluating a result: retry for a reason, accept, or reject.
 */
package retry2

public sealed class EvaluationResult {

    public data class RetryError(
        val reason: RetryReason
    ) : EvaluationResult()

    public object Accept : EvaluationResult()
    public object Reject : EvaluationResult()
}
