package app.reflection

interface Invocable<out R> : Annotated {
    val parameters: List<Any>
    val returnType: TypeDescriptor
    val typeParameters: List<Any>
    val visibility: Visibility?
    val isAbstract: Boolean
    val isFinal: Boolean
    val isOpen: Boolean
    val isSuspend: Boolean
    fun call(vararg args: Any?): R
    fun callBy(args: Map<Any?, Any?>): R
}
