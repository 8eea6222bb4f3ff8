/*
 * Declares stop; the companion holds an empty anonymous AdStateListener subclass instance.
 */
package app.metrics

import android.support.v4.media.AdStateListener

interface Stoppable {
    fun stop()

    companion object {
        val StoppableDefaults = object : AdStateListener() {
        }
    }
}
