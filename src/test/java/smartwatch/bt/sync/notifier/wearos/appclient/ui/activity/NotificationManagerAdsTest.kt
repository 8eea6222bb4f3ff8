package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ads.banner.BannerManager
import adsource.BannerAdSource
import adsource.FullScreenAdSource
import app.common.PrefsWrapper
import com.google.android.gms.ads.StandInNetwork
import integrity.ShadowSignatureGuard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timing.AdTimestamps
import wearos.smart.watch.bt.sync.notifier.R

/** The notification manager's ads, behind the signature check: its banner slot and the interstitial on back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSignatureGuard::class])
class NotificationManagerAdsTest {

    @Before
    fun noAdYet() {
        StandInNetwork.failure = null
        BannerAdSource.provider = null
        FullScreenAdSource.provider = null
        AdTimestamps.interstitialShownAt = 0
    }

    @After
    fun filled() {
        StandInNetwork.failure = null
        // the hidden settings' shared key reads as its default again
        PrefsWrapper.putString("", "")
    }

    private fun screen(): NotificationManagerActivity =
        Robolectric.buildActivity(NotificationManagerActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun bannerLoadsIntoItsSlotOnResume() {
        val banner = screen().findViewById<View>(R.id.smallBanner)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Ad", banner.findViewById<TextView>(R.id.ad_title_textview).text.toString())
    }

    @Test
    fun loadErrorHidesTheBannerSlot() {
        StandInNetwork.failure = "no fill"
        val screen = screen()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.smallBanner).visibility)
        val slot = FrameLayout(screen)
        BannerManager(BannerAdSource, null).apply { collapseOnError = false }.loadBanner(screen, screen, slot, 1, "")
        idle()
        assertEquals(View.INVISIBLE, slot.visibility)
    }

    @Test
    fun interstitialOnBackIsShownThenDroppedAndReloaded() {
        // the hidden setting that turns the ad on back on, handed in
        PrefsWrapper.putBoolean("", true)
        val screen = screen()
        val first = FullScreenAdSource.provider
        assertNotNull(first)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        assertTrue(AdTimestamps.interstitialShownAt > 0)
        idle()
        assertTrue(FullScreenAdSource.isProviderLoaded())
        assertNotSame(first, FullScreenAdSource.provider)
    }

    @Test
    fun anInterstitialUnitAskedToLoadThroughItsContextLoads() {
        val screen = screen()
        val unit = ads.InterstitialAd(screen).createItem()
        unit.loadAd(screen as android.content.Context)
        idle()
        assertTrue(unit.isAdReady())
    }
}
