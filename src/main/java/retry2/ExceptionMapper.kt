/*
 * Pairs a throwable class with a handler mapping such throwables to results.
 */
package retry2

import kotlin.reflect.KClass

public class ExceptionMapper<T : Throwable>(
    public val exceptionClass: KClass<T>,
    public val handler: (T) -> EvaluationResult,
)
