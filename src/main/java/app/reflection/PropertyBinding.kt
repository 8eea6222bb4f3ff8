package app.reflection

interface PropertyBinding<T, V> : PropertyAccessor<T, V>, ValueInvocable<V>
