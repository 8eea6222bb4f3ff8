/*
 * Sinks accept attribute sets; the companion holds an empty anonymous AdStateListener subclass
 * instance.
 */
package app.metrics

import android.support.v4.media.AdStateListener
import attributes.Attributes

interface EventSink {
    fun accept(attributes: Attributes)

    companion object {
        val EventSinkDefaults = object : AdStateListener() {
        }
    }
}
