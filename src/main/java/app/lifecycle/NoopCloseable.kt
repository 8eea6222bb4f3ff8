/*
 * Closeable state whose final close returns immediately, serving as the base for empty states.
 */
package app.lifecycle

abstract class NoopCloseable : ClosableState {

    override final fun close() {
        return
    }
}
