package common

import app.common.AppState
import app.install.ReferrerStore

/**
 * Reads the stored install referrer answer once, so [ReferrerStore.referrerSource] is known before
 * it is used.
 */
object ConfigLoader {

    private var loaded = false

    @JvmStatic
    fun ensureLoaded() {
        if (loaded) return
        loaded = true
        if (ReferrerStore.status != -1) return
        val prefs = ReferrerStore.prefs(AppState.context)
        ReferrerStore.status = prefs.getInt("status", -1)
        ReferrerStore.referrer = prefs.getString("referrer", "") ?: ""
        ReferrerStore.sync(AppState.context)
    }
}
