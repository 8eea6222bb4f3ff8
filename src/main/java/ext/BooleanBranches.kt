package ext

/** Runs [action] when this is true; returns this, for [orElse]. */
fun Boolean.ifTrue(action: () -> Unit): Boolean {
    if (this) action()
    return this
}

/** Runs [action] when this is false. */
fun Boolean.orElse(action: () -> Unit) {
    if (!this) action()
}
