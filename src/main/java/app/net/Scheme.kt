/*
 * Maps a scheme name, ignoring case, to its protocol name and default port, with fixed entries for
 * http, https, ws and wss.
 */
package app.net

import java.util.Locale

data class Scheme(
    val protocolName: String,
    val defaultPort: Int,
) {
    object Lookup {
        fun parse(scheme: String): Scheme {
            // An unknown name keeps its original case and gets port -1.
            return BY_NAME[scheme.lowercase(Locale.ROOT)] ?: Scheme(scheme, -1)
        }
    }

    companion object {
        val HTTPS = Scheme("https", 443)
        val HTTP = Scheme("http", 80)

        private val BY_NAME = listOf(
            HTTP,
            HTTPS,
            Scheme("ws", 80),
            Scheme("wss", 443),
        ).associateBy { it.protocolName }
    }
}
