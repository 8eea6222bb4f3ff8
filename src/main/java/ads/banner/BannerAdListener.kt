/*
 * Ties one banner container and placement to ad events. Each event becomes a visibility change
 * made through BannerManager, and is then forwarded to the manager's outer listener. An error
 * empties and hides the container, a load shows the loading state, and a show places the ad view
 * into it. When the container is a SmallBannerLayout, its inner ad container is used instead.
 * Clicks and mutes choose a log key, and for clicks shared click state, by placement and by a
 * source value read from AdConfig.
 */
package ads.banner

import ads2.AdConfig
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import app.ad.open.AdHost
import app.common.Logger
import mp.AdStateHolder
import smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SmallBannerLayout
import tracking.AdState
import util.enc

/**
 * adType only matters for placements other than the two named ones: 1 is treated as a banner, any
 * other value as the generic case.
 */
class BannerAdListener(
    private val manager: BannerManager,
    private val container: FrameLayout,
    private val activity: Activity,
    private val adType: Int,
    private val placement: String
) : AdEventListener {

    override fun onAdLoaded(message: String?) {
        // no-op
    }

    override fun onAdError(errorMessage: String) {
        "AWUVcx1u".enc()
        checkStringParam(errorMessage)
        // with(manager) brings applyVisibility, loader and listener into scope; the outer listener
        // hears of the error only after the container is cleared and hidden.
        with(manager) {
            // For a SmallBannerLayout the ad views sit in binding.adContainer, the same place
            // showAd puts them, so that inner container is the one emptied.
            if (container is SmallBannerLayout) {
                container.binding.adContainer.removeAllViews()
            } else {
                container.removeAllViews()
            }
            // State 1 hides the container, as GONE or INVISIBLE depending on
            // manager.collapseOnError.
            applyVisibility(container, 1)
            loader.attachContext(activity)
            listener?.onAdError(errorMessage)
        }
    }

    override fun showAd(context: Context, event: AdHost, animate: Boolean) {
        checkEventParam(event)
        with(manager) {
            // With animate true and an ad view already in the host, the event is not placed again.
            // Only the outer listener is told, and the container keeps its current view and
            // visibility.
            if (animate) {
                val hasChild = if (container is SmallBannerLayout) container.binding.adContainer.childCount > 0 else container.childCount > 0
                if (hasChild) {
                    listener?.showAd(context, event, animate)
                    return
                }
            }
            // State 2 makes the container visible and stops the loading animation before the ad
            // view is attached to the host.
            applyVisibility(container, 2)
            val host = if (container is SmallBannerLayout) container.binding.adContainer else container
            event.showIn(host)
            listener?.showAd(context, event, animate)
        }
    }

    override fun loadAd(context: Context) {
        with(manager) {
            // State 3 makes the container visible and, for a SmallBannerLayout, starts the loading
            // animation.
            applyVisibility(container, 3)
            listener?.loadAd(context)
        }
    }

    override fun onAdImpression() {
        // no-op
    }

    override fun onAdShown() {
        // no-op
    }

    override fun onAdClicked() {
        with(manager) {
            // For the two named placements, the source comes from AdConfig. A source equal to the
            // marker value is published through AdStateHolder with the placement. Any other source
            // is stored in AdState.sourceClick together with the placement and logged under the
            // source.
            if (placement == "G28ZZQ==".enc()) {
                val sourceA = AdConfig.valueA
                if (sourceA == "WA==".enc()) {
                    AdStateHolder.publish(Pair(true, placement))
                    Logger.logJoined(
                        "EmQ=".enc(),
                        "EmQrchdjHWEAZwtlOWMDaQRr".enc(),
                        placement
                    )
                } else {
                    "T3MRdF8_Pg==".enc()
                    AdState.sourceClick = Triple(true, placement, sourceA)
                    Logger.logJoined(
                        "EmQ=".enc(),
                        "EmQraB1tDGMPcgNfBWwGY2s=".enc(),
                        sourceA
                    )
                }
            } else if (placement == "H2kHdA==".enc()) {
                val sourceB = AdConfig.valueB
                if (sourceB == "WA==".enc()) {
                    AdStateHolder.publish(Pair(true, placement))
                    Logger.logJoined(
                        "EmQ=".enc(),
                        "EmQrchdjHWEAZwtlOWMDaQRr".enc(),
                        placement
                    )
                } else {
                    "T3MRdF8_Pg==".enc()
                    AdState.sourceClick = Triple(true, placement, sourceB)
                    Logger.logJoined(
                        "EmQ=".enc(),
                        "EmQrbBtzHWMPcgNfBWwGY2s=".enc(),
                        sourceB
                    )
                }
            } else {
                // Other placements split on adType: type 1 records AdState.bannerClick, every
                // other type publishes through AdStateHolder like a marker-value source.
                if (adType == 1) {
                    "T3MRdF8_Pg==".enc()
                    AdState.bannerClick = Pair(true, placement)
                    Logger.logJoined(
                        "EmQ=".enc(),
                        "EmQrYhNuB2UcXwRsD2Nr".enc(),
                        placement
                    )
                } else {
                    AdStateHolder.publish(Pair(true, placement))
                    Logger.logJoined(
                        "EmQ=".enc(),
                        "EmQrchdjHWEAZwtlOWMDaQRr".enc(),
                        placement
                    )
                }
            }
            // The outer listener gets the click after the state update and log, whichever branch
            // ran.
            listener?.onAdClicked()
        }
    }

    override fun onAdClose() {
        // no-op
    }

    override fun setMuted(muted: Boolean) {
        with(manager) {
            // Only muting (true) is logged, using the same placement and source split as
            // onAdClicked but without touching any click state. The outer listener is told for
            // both true and false.
            if (muted) {
                if (placement == "G28ZZQ==".enc()) {
                    val sourceA = AdConfig.valueA
                    if (sourceA == "WA==".enc()) {
                        Logger.logJoined(
                            "EmQ=".enc(),
                            "EmQrchdjHWEAZwtlOXMHb3c=".enc(),
                            placement
                        )
                    } else {
                        Logger.logJoined(
                            "EmQ=".enc(),
                            "EmQraB1tDGMPcgNfFWgAdw==".enc(),
                            sourceA
                        )
                    }
                } else if (placement == "H2kHdA==".enc()) {
                    val sourceB = AdConfig.valueB
                    if (sourceB == "WA==".enc()) {
                        Logger.logJoined(
                            "EmQ=".enc(),
                            "EmQrchdjHWEAZwtlOXMHb3c=".enc(),
                            placement
                        )
                    } else {
                        Logger.logJoined(
                            "EmQ=".enc(),
                            "EmQrbBtzHWMPcgNfFWgAdw==".enc(),
                            sourceB
                        )
                    }
                } else {
                    // For example, a placement outside the named two with adType 2 logs under the
                    // same key as a marker-value source.
                    val key = if (adType == 1) "EmQrYhNuB2UcXxRoCXc=".enc() else "EmQrchdjHWEAZwtlOXMHb3c=".enc()
                    Logger.logJoined("EmQ=".enc(), key, placement)
                }
            }
            listener?.setMuted(muted)
        }
    }
}
