package app.reflection

interface FunctionFlags<R> : Invocable<R>, Function<R> {
    override val isSuspend: Boolean
    val isInfix: Boolean
    val isInline: Boolean
    val isExternal: Boolean
    val isOperator: Boolean
}
