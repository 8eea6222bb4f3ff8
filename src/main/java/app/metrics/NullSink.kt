package app.metrics

/**
 * Holds a default [Sink] instance.
 */
object NullSink {
    /**
     * It implements no members, so every member of Sink must have a default.
     */
    val DEFAULT: Sink = object : Sink {
    }
}
