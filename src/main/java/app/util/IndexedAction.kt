package app.util

/** Carries [controller] to the end of a background task; [index] is the caller's action code. */
class IndexedAction(val controller: Any, val index: Int)
