/*
 * Single-method contract mapping any result, including null, to an EvaluationResult.
 */
package retry2

public fun interface ResultEvaluator<R> {
    public fun evaluate(result: Any?): EvaluationResult
}
