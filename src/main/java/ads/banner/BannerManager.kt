/*
 * Holds the ad loader, an outer event listener and at most one lifecycle ResumeObserver, and maps
 * three numbered states onto a banner container's visibility. attachBanner builds a
 * BannerAdListener for the container, removes any previously kept observer and registers a new one
 * on the given lifecycle, so each call replaces the last registration. BannerAdListener calls back
 * into applyVisibility, loader and listener while handling ad events.
 */
package ads.banner

import ads2.AdSourceBase
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener
import smartwatch.bt.sync.notifier.wearos.appclient.common.ResumeObserver
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SmallBannerLayout
import util.enc
import app.view.ext.setGone
import app.view.ext.setVisible

class BannerManager(val loader: AdSourceBase, var listener: AdEventListener?) {

    /**
     * Observer from the latest attachBanner call; cleared and replaced on every call that has a
     * container.
     */
    var autoLoadObserver: ResumeObserver? = null

    /**
     * Chooses GONE (true) or INVISIBLE (false) for state 1; GONE frees the layout space, INVISIBLE
     * keeps it.
     */
    var collapseOnError = true

    // state 1: hide the container, 2: show the loaded banner, 3: show the loading animation
    fun applyVisibility(group: ViewGroup, state: Int) {
        // Any state other than 1, 2 or 3 leaves the views unchanged.
        when (state) {
            1 -> {
                val hidden = if (collapseOnError) View.GONE else View.INVISIBLE
                if (group is SmallBannerLayout) {
                    group.visibility = hidden
                    group.binding.loadingAnimation.setGone()
                    group.binding.loadingAnimation.cancelAnimation()
                } else {
                    group.visibility = hidden
                }
            }
            2 -> {
                group.visibility = View.VISIBLE
                if (group is SmallBannerLayout) {
                    group.binding.loadingAnimation.setGone()
                    group.binding.loadingAnimation.cancelAnimation()
                }
            }
            3 -> {
                group.visibility = View.VISIBLE
                if (group is SmallBannerLayout) {
                    group.binding.loadingAnimation.setVisible()
                    group.binding.loadingAnimation.playAnimation()
                }
            }
        }
    }

    fun attachBanner(activity: Activity, lifecycle: LifecycleOwner, banner: ((() -> Unit) -> Unit)?, container: FrameLayout?, adType: Int, placement: String) {
        // A null container returns before anything is built, so any existing observer stays
        // registered.
        if(container == null) return
        val childListener = BannerAdListener(this@BannerManager, container,activity,adType,placement)
        autoLoadObserver?.let {
            // A failing removeObserver is ignored, so the reference is cleared either way.
            runCatching { lifecycle.lifecycle.removeObserver(it) }
            autoLoadObserver = null
        }

        ResumeObserver(
            banner,
            this@BannerManager,
            activity,
            childListener,
            lifecycle
        ).also {
            autoLoadObserver = it
            lifecycle.lifecycle.addObserver(it)
        }
    }

    fun loadBanner(activity: Activity,lifecycle: LifecycleOwner,banner: FrameLayout?,adType: Int,placement: String) {
        "AGMRbmU=".enc()
        // No banner callback is passed, so the ResumeObserver receives null for it.
        attachBanner(activity,lifecycle, banner = null, container = banner, adType = adType, placement = placement)
    }
}
