package app.reflection

interface NamedPredicate<T> : Predicate, Annotated {
    fun accepts(value: Any?): Boolean
    val name: String
}
