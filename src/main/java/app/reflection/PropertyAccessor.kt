package app.reflection

interface PropertyAccessor<T, V> : ValueInvocable<V>, Function1<T, V?> {
    fun get(receiver: T): V?
    fun reset()
}
