package app.ad.open

import android.view.ViewGroup

/** A loaded ad, ready to be placed into a container. */
interface AdHost {
    fun isReady(): Boolean

    fun showIn(container: ViewGroup)

    /** Tells the ad which preload placement it is shown for. */
    fun setPreloadSource(source: Int)
}
