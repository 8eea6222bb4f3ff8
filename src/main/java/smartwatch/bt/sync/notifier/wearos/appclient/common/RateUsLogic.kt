package smartwatch.bt.sync.notifier.wearos.appclient.common

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.AppLog
import app.common.AppState
import app.common.Logger
import app.common.PrefsWrapper
import app.dialog.FeedbackThanksDialog
import helpers.LayoutInflaterHelper
import navigation.ActivityNavigator
import app.rate.RateAndFeedbackDialog
import app.rate.RateCallback
import app.rate.RateState
import app.rate.RateUsDialog
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.FeedbackActivity
import ads.banner.WindowChecker
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

/**
 * Shared Rate-Us state and dialog logic.
 */
object RateUsLogic {

    var rateDialogObserver: RateUsDialogLifeObserver? = null
    var feedbackDialogObserver: FeedbackDialogLifeObserver? = null

    var shouldShowDialog = false

    /** When true, tryShowRateUs is a no-op. */
    var skipRateCheck = false

    /** Set at start-up when the remote rate-us setting allows the prompt. */
    var isEligible = false

    // ── Preference helpers ──

    fun isRateUsDone(): Boolean =
        PrefsWrapper.getBoolean(StringDecoder.decode(""), false)

    fun isRatedFive(): Boolean =
        PrefsWrapper.getBoolean(StringDecoder.decode(""), false)

    /** Returns true if the given event's dialog was already shown (one-time only per event). */
    fun hasShownFlag(flag: Int): Boolean {
        val mask = PrefsWrapper.getInt(StringDecoder.decode(""), 0)
        return (mask and flag) == flag
    }

    fun markDialogShown(flag: Int) {
        val mask = PrefsWrapper.getInt(StringDecoder.decode(""), 0)
        PrefsWrapper.putInt(mask or flag, StringDecoder.decode(""))
    }

    /**
     * Adds the given bits to the set of events that may trigger a Rate-Us dialog.
     */
    fun markReminderShown(flag: Int) {
        val mask = PrefsWrapper.getInt(StringDecoder.decode(""), 0)
        PrefsWrapper.putInt(mask or flag, StringDecoder.decode(""))
    }

    fun saveLastShownTime() {
        PrefsWrapper.putLong(
            System.currentTimeMillis(),
            StringDecoder.decode("")
        )
    }

    // ── Event name mapping ──

    private fun getEventName(flag: Int): String {
        return when (flag) {
            2,
            4 -> StringDecoder.decode("")
            8 -> StringDecoder.decode("")
            16 -> StringDecoder.decode("")
            32 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
    }

    // ── "Rate Us?" two-step prompt dialog ──

    /**
     * Shows the initial "Rate Us?" prompt.
     * "Yes" → opens the rating dialog.
     * "No" → opens the feedback screen.
     */
    fun showPromptDialog(activity: Activity, flag: Int) {
        val eventName = getEventName(flag)
        val frag = RateAndFeedbackDialog(activity, RateState.AskState)
        frag.eventLabel = if(flag == 2)
            StringDecoder.decode("")
        else
            StringDecoder.decode("")
        frag.onOkCallback = {
            showRateDialog(activity, flag)
        }
        frag.onNotOkCallback = {
            startFeedback(activity, eventName)
        }
        frag.show()
    }

    /**
     * Opens the feedback screen.
     */
    fun startFeedback(activity: Activity, source: String) {
        FeedbackActivity.sent = false

        // Register observer so FeedbackThanksDialog shows when user returns in onResume
        val observer = feedbackDialogObserver
        if (observer != null) {
            (activity as? LifecycleOwner)?.lifecycle?.removeObserver(observer)
        } else {
            feedbackDialogObserver = FeedbackDialogLifeObserver()
        }
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(feedbackDialogObserver!!)

        ActivityNavigator.launch(activity, FeedbackActivity::class.java) { intent ->
            intent.putExtra(LayoutInflaterHelper.extraKey("GnQ=", intent, "FXIbbQ=="), source)
        }
    }

    // ── Rate dialog ──

    fun showRateDialog(activity: Activity, flag: Int) {
        val observer = rateDialogObserver
        if (observer != null) {
            (activity as? LifecycleOwner)?.lifecycle?.removeObserver(observer)
        } else {
            rateDialogObserver = RateUsDialogLifeObserver()
        }
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(rateDialogObserver!!)
        rateDialogObserver?.showOnStart = false

        val source = when (flag) {
            2,
            4 -> StringDecoder.decode("")
            8 -> StringDecoder.decode("")
            16 -> StringDecoder.decode("")
            32 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        val sourceTag = source
        val callback = object : RateCallback {
            override fun onNotLiked() {
                startFeedback(activity, sourceTag)
            }

            override fun onRatingChanged(rating: Int) {
                Logger.logIfDebug(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    sourceTag,
                    rating.toString()
                )
                if (rating == 5) {
                    rateDialogObserver?.showOnStart = true
                    AppLog.logAndPersistTagged(
                        StringDecoder.decode("") + rateDialogObserver?.showOnStart,
                        StringDecoder.decode("")
                    )
                    PrefsWrapper.putBoolean(StringDecoder.decode(""), true)
                }
            }

            override fun onEvent(name: String, value: String) {
                StringDecoder.decode("")
                StringDecoder.decode("")
            }

            override fun onDismissed() {}
        }

        val rateUs = RateUsDialog(activity, callback)
        rateUs.setupBehavior()
        rateUs.setContentView(R.layout.rate_dialog_rate_us)
        rateUs.bindViews()
        rateUs.source = source
        rateUs.show()
    }

    // ── Rate Us trigger ──

    /**
     * Shows the first enabled Rate-Us dialog whose event has not been shown yet.
     * @param onlyFlag limits the check to one event bit; 0 checks all events.
     * @param skipAds when true, nothing is shown and only the result is reported.
     * @return true if a dialog was shown or would be shown.
     */
    fun tryShowRateUs(activity: Activity, onlyFlag: Int = 0, skipAds: Boolean = false): Boolean {
        if (skipRateCheck || isRatedFive()) return false
        val lastShownTime =
            PrefsWrapper.getLong(StringDecoder.decode(""), 0L)
        if (System.currentTimeMillis() - lastShownTime <= 86400000L) return false
        if (!skipAds && WindowChecker.hasOverlappingWindow(activity)) return false
        val flags = PrefsWrapper.getInt(
            StringDecoder.decode(""), 0
        )
        StringDecoder.decode("")
        StringDecoder.decode("")
        hasShownFlag(2)
        isRateUsDone()
        if ((flags and 2) == 2
            && !hasShownFlag(2)
            && !isRateUsDone()
            && (onlyFlag == 0 || 2 == onlyFlag)
        ) {
            if (!skipAds) {
                showPromptDialog(activity, 2)
                saveLastShownTime()
                PrefsWrapper.putBoolean(
                    StringDecoder.decode(""),
                    true
                )
                markDialogShown(2)
            }
            return true
        }
        else if ((flags and 4) == 4
            && !hasShownFlag(4)
            && !isRateUsDone() && !shouldShowDialog
            && (onlyFlag == 0 || 4 == onlyFlag)
        ) {
            if (!skipAds) {
                showPromptDialog(activity, 4)
                saveLastShownTime()
                PrefsWrapper.putBoolean(
                    StringDecoder.decode(""),
                    true
                )
                markDialogShown(4)
            }
            return true
        }
        // Direct rate dialog, no ask state
        else if ((flags and 8) == 8
            && !hasShownFlag(8)
            && (onlyFlag == 0 || 8 == onlyFlag)
        ) {
            if (!skipAds) {
                showRateDialog(activity, 8)
                saveLastShownTime()
                markDialogShown(8)
            }
            return true
        }
        else if ((flags and 16) == 16
            && !hasShownFlag(16)
            && (onlyFlag == 0 || 16 == onlyFlag) && isRateUsDone()
        ) {
            if (!skipAds) {
                showRateDialog(activity, 16)
                saveLastShownTime()
                markDialogShown(16)
            }
            return true
        }
        else if ((flags and 32) == 32
            && !hasShownFlag(32)
            && (onlyFlag == 0 || 32 == onlyFlag) && isRateUsDone()
        ) {
            if (!skipAds) {
                showRateDialog(activity, 32)
                saveLastShownTime()
                markDialogShown(32)
            }
            return true
        }
        return false
    }

    // ── Observer for feedback → FeedbackThanksDialog ──

    /**
     * After the feedback screen was opened, we observe when the user returns
     * and show our own "Thanks for the Feedback" dialog if feedback was sent.
     */
    class FeedbackDialogLifeObserver : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            if (FeedbackActivity.sent && AppState.currentFragmentActivity != null) {
                FeedbackThanksDialog(AppState.currentFragmentActivity!!).show()
                FeedbackActivity.sent = false
            }
        }
    }

    class RateUsDialogLifeObserver : DefaultLifecycleObserver {
        var showOnStart = false
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            AppLog.logAndPersistTagged(
                StringDecoder.decode("") + showOnStart + StringDecoder.decode(
                    ""
                ) + AppState.currentFragmentActivity, StringDecoder.decode("")
            )
            if (showOnStart) {
                val activity = AppState.currentFragmentActivity
                if (activity != null) RateAndFeedbackDialog(activity, RateState.ThanksState).show()
                showOnStart = false
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            AppLog.logAndPersistTagged(
                StringDecoder.decode("") + showOnStart,
                StringDecoder.decode("")
            )
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            AppLog.logAndPersistTagged(
                StringDecoder.decode("") + showOnStart,
                StringDecoder.decode("")
            )
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            AppLog.logAndPersistTagged(
                StringDecoder.decode("") + showOnStart,
                StringDecoder.decode("")
            )
        }
    }
}
