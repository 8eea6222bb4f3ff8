/*
 * Records doubles with attributes; the companion default inherits ValueRecorder's no-op record.
 */
package app.metrics

import attributes.Attributes

interface Recorder<T : Number> {
    fun record(value: Double, attributes: Attributes)

    companion object {
        val RecorderDefaults = object : ValueRecorder<Double>() {
        }
    }
}
