/*
 * Four categories of retry cause, carried by EvaluationResult.RetryError.
 */
package retry2

public enum class RetryReason {
    ServerSide,
    ClientSide,
    Throttling,
    Transient,
}
