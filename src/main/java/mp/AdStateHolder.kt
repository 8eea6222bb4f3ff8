package mp

import androidx.lifecycle.MutableLiveData

object AdStateHolder {
    /**
     * Below 0 while the remote settings are being fetched. No remote config service is part of this build, so the
     * defaults are in force from the start.
     */
    @Volatile
    @JvmStatic
    var remoteConfigState = 0

    /** Whether this launch is the first one, that shows the splash ad. */
    @JvmStatic
    var isSplashAdSession = false

    /** Ad clicks: (clicked, placement label). */
    @JvmStatic
    val clicks = MutableLiveData<Pair<Boolean, String>>()

    @JvmStatic
    fun publish(event: Pair<Boolean, String>) {
        clicks.postValue(event)
    }
}
