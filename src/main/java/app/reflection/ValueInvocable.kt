package app.reflection

interface ValueInvocable<out V> : Invocable<V?>
