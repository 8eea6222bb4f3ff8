package smartwatch.bt.sync.notifier.wearos.ad.base

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import annotations.AdExcluded
import app.ad.open.BackPressBlocker
import app.ad.open.AdHost
import app.common.AppState
import app.config2.RemoteConfig
import app.core.DebugTrace
import app.ui.base.BaseBindingActivity
import ads2.AdSourceBase
import ads2.OpenAdSource
import databinding.AdActOpenHostBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.StringDecoder.decode

/**
 * Full-screen host activity for the app-open ad.
 */
@AdExcluded
class OpenAdHost :
    BaseBindingActivity<AdActOpenHostBinding>(AdActOpenHostBinding::inflate),
    AdEventListener {

    private var startTimeMillis = 0L
    private var adLoaded        = false
    private var resumed         = false

    private val timeoutMs by lazy {
        val key = decode("HHARbi1hDV8DYR9fCm8OZA5uVl9GaTJl")
        decode("F2UWdRVfBnALbjhhAl8CYR9fXW9TZDZuE18RaR5l")
        RemoteConfig.getInt(0, key).toLong()
    }
    private val timeoutRunnable = Runnable { closeAndFinish() }

    // ── AdEventListener ───────────────────────────────────────────────────

    override fun loadAd(context: Context) {}

    override fun showAd(context: Context, ad: AdHost, isColdStart: Boolean) {
        super.showAd(context, ad, isColdStart)
        adLoaded = true
        if (resumed) {
            AdSourceBase.clearListener(OpenAdSource)
        } else {
            lifecycleScope.launchWhenResumed {
                AdSourceBase.clearListener(OpenAdSource)
            }
        }
    }

    override fun setMuted(muted: Boolean) {}

    override fun onAdLoaded(adSource: String?) {
        if (resumed) {
            runAfterMinimumDelay {
                closeAndFinish()
            }
        } else {
            closeAndFinish()
        }
    }

    override fun onAdShown() {}

    override fun onAdError(msg: String) {
        super.onAdError(msg)
        if (resumed) {
            runAfterMinimumDelay {
                closeAndFinish()
            }
        } else {
            closeAndFinish()
        }
    }

    override fun onAdClicked() {}

    override fun onAdClose() = closeAndFinish()

    override fun onAdImpression() {}

    // ── Lifecycle ─────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, BackPressBlocker())
        startTimeMillis = System.currentTimeMillis()

        if (OpenAdSource.isProviderLoaded()) {
            // Ad is already loaded — request it now.
            adLoaded = true
            OpenAdSource.requestAd(this)
            lifecycleScope.launchWhenResumed {
                delay(500L)
                DebugTrace.logEvent(decode("PHARbjNkIW8ddEdzDm8YQQMg"))
                AdSourceBase.clearListener(OpenAdSource)
            }
        } else if (OpenAdSource.isAdShowing()) {
            OpenAdSource.requestAd(this)
        } else {
            OpenAdSource.loadAd(this, this)
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        if (timeoutMs > 0) {
            AppState.mainHandler.postDelayed(timeoutRunnable, timeoutMs)
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        if (timeoutMs > 0) {
            AppState.mainHandler.removeCallbacks(timeoutRunnable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        OpenAdSource.showAd(this)
    }

    // ── Helpers ───────────────────────────────────────────────────────────

    private fun closeAndFinish() {
        OpenAdSource.showAd(this)
        finish()
    }

    private fun runAfterMinimumDelay(action: () -> Unit) {
        val elapsed = System.currentTimeMillis() - startTimeMillis
        if (elapsed > 500L) {
            action()
        } else {
            // Use lifecycleScope so the coroutine is cancelled with the activity.
            lifecycleScope.launch {
                delay(500L - elapsed)
                action()
            }
        }
    }

    companion object {
        private const val INITIAL_DELAY = 0
    }
}
