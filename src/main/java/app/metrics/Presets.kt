/*
 * Exposes DEFAULT, an anonymous AdStateListener subclass that overrides nothing.
 */
package app.metrics

import android.support.v4.media.AdStateListener

object Presets {
    val DEFAULT: AdStateListener = object : AdStateListener() {
    }
}
