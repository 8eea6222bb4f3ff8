/*
 * Closeable state contract with one shared EMPTY instance whose close does nothing.
 */
package app.lifecycle

import java.io.Closeable

interface ClosableState : Closeable {

    companion object {

        val EMPTY: ClosableState = object : NoopCloseable() {}
    }
}
