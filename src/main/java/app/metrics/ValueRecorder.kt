/*
 * Base recorder whose final record discards every value, so subclasses cannot change it.
 */
package app.metrics

import attributes.Attributes

abstract class ValueRecorder<T : Number> : Recorder<T> {
    final override fun record(value: Double, attributes: Attributes) {
        // No-op.
    }
}
