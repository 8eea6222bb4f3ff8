/*
 * Shows a bottom-sheet rating prompt with five stars. Tapping a star leads to setRating, which
 * redraws the stars, swaps the header image with a fade-out and fade-in, updates the texts and
 * enables the rate button. setupDialog locks the sheet and registers a lifecycle observer when the
 * host is an AppCompatActivity, and dismiss unregisters it. show and dismiss keep
 * RateState.isShowingRateUsDialog in step with whether the dialog is on screen. requestInAppReview
 * starts the in-app review flow and falls back to openStore on error, and each path posts a
 * follow-up runnable to the main handler 800 ms later.
 */
package com.android.ratelib.core

import ag.g_2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.activity.i
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.l1_2
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jeremyliao.liveeventbus.LiveEventBus

import listener.FifthStarClickListener

import ratedialog.AfterReviewRunnable
import ratedialog.AfterStoreJumpRunnable
import ratedialog.AnimatorListenerForwarder
import ratedialog.BaseRateBottomSheetDialog
import ratedialog.FourthStarClickListener
import ratedialog.RateButtonClickListener
import ratedialog.RateDialogDismissListener
import ratedialog.RateUsDialogCallback
import ratedialog.ReviewFlowCompleteListener
import ratedialog.SecondStarClickListener
import ratedialog.StoreJumpHandler

import ratestate.RateState

import util.AppUtils
import util.FirebaseTracker
import util.LogUtil

import smartwatch.bt.sync.notifier.wearos.appclient.common.RateUsLogic
import wearos.smart.watch.bt.sync.notifier.R

/**
 * The constructor's activity is kept as hostActivity and is the only thing checked for
 * AppCompatActivity or StoreJumpHandler; the activity passed to openStore and requestInAppReview
 * may be a different one.
 */
class RateUsDialog(
    activity: Activity,
    rateLogic: RateUsLogic.DialogCallback
) : BaseRateBottomSheetDialog(activity) {

    val hostActivity: Activity = activity
    val rateLogic: RateUsDialogCallback = rateLogic

    /**
     * Every view reference starts null and is filled by bindViews, so until that call setRating
     * and swapStarImage only update flags and text fields that are still null.
     */
    var rateImage: AppCompatImageView? = null
    var titleText: AppCompatTextView? = null
    var tipsText: AppCompatTextView? = null
    var star1: AppCompatImageView? = null
    var star2: AppCompatImageView? = null
    var star3: AppCompatImageView? = null
    var star4: AppCompatImageView? = null
    var star5: AppCompatImageView? = null
    var rateText: AppCompatTextView? = null
    var animStar1: AppCompatImageView? = null
    var animStar2: AppCompatImageView? = null
    var animStar3: AppCompatImageView? = null
    var animStar4: AppCompatImageView? = null
    var animStar5: AppCompatImageView? = null
    var starRipple: StarRippleView? = null

    /**
     * Holds the animated star overlays in order 1 to 5, skipping any not found in the layout; both
     * setRating and hideAnimStars hide everything in this list.
     */
    val animStars = ArrayList<AppCompatImageView>()
    var guideGroup: Group? = null

    /**
     * 0 means no star has been picked yet, which keeps the rate button disabled and half
     * transparent.
     */
    var rating = defaultRating

    /**
     * Becomes true on the first setRating call and never goes back to false, so from then on
     * hideAnimStars stops the star animation.
     */
    var ratingApplied = false
    /**
     * Both animators are created together in bindViews and only if rateImage exists; a null
     * fadeOutAnimator makes swapStarImage do nothing.
     */
    var fadeOutAnimator: ObjectAnimator? = null
    var fadeInAnimator: ObjectAnimator? = null

    /**
     * Sent as the third argument of the "rate_show" tracking event, so callers that change it must
     * do so before show.
     */
    var source = "ask"
    /**
     * Set only in setupDialog for an AppCompatActivity host and cleared in dismiss; a non-null
     * value means an observer is still attached to the host lifecycle.
     */
    var lifeObserver: RateUsDialogLifeObserver? = null

    companion object {
        const val defaultRating = 0
    }

    /**
     * The visibility flag is set only after super.show returns, so it becomes true even for a
     * dialog shown again after being dismissed.
     */
    override fun show() {
        super.show()
        FirebaseTracker.sendEvent("rate", "rate_show", source)
        RateState.isShowingRateUsDialog = true
    }

    /**
     * Posts true on the "rate_us_dialog_dismiss" bus channel only for cancels; a plain dismiss
     * call posts nothing.
     */
    override fun cancel() {
        super.cancel()
        LiveEventBus.get("rate_us_dialog_dismiss").post(true)
    }

    /**
     * Unregisters the observer added by setupDialog and nulls the field, so a second dismiss skips
     * the removal.
     */
    override fun dismiss() {
        super.dismiss()
        RateState.isShowingRateUsDialog = false
        if (lifeObserver != null) {
            hostActivity.let { a ->
                if (a is AppCompatActivity) {
                    a.lifecycle?.removeObserver(lifeObserver!!)
                }
            }
            lifeObserver = null
        }
    }

    /**
     * Does nothing until a rating has been applied; after that it pauses the given animator and
     * hides the overlay stars.
     */
    fun hideAnimStars(starAnimator: ValueAnimator) {
        if (ratingApplied) {
            starAnimator.pause()
            animStars.forEach {
                if (it.visibility != View.INVISIBLE) {
                    it.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Leaves the dialog open; only the store launch and its follow-up happen here.
     */
    fun openStore(activity: Activity) {
        // Resets the resume flag and tells the host, if it implements StoreJumpHandler, before any
        // launch is tried.
        RateState.resumeSkipPauseOnce = false
        (hostActivity as? StoreJumpHandler)?.onJumpToStore()
        val marketUrl = "https://play.google.com/store/apps/details?id=${activity.packageName}"
        // The first attempt pins the intent to the Play Store package. If that throws, for example
        // because the app is missing, the same link is sent to any handler.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setPackage("com.android.vending")
            activity.startActivity(intent)
            // RateState.onStoreOpened runs only after a startActivity call returns without
            // throwing, so it is skipped when both attempts fail.
            RateState.onStoreOpened()
        } catch (e: Exception) {
            e.printStackTrace()
            // Play Store app not available, fall back to any handler of the link
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
                RateState.onStoreOpened()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Posted whether or not a store opened, so the follow-up always runs 800 ms later on the
        // main thread.
        AppUtils.mainHandler().postDelayed(AfterStoreJumpRunnable(0), 800)
    }

    /**
     * Outside touches are ignored, but back-press cancel stays allowed and goes through cancel.
     */
    fun setupDialog() {
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        f().J = true
        f().s(object : BottomSheetBehavior.c_2() {
            override fun b(bottomSheet: View) {

            }

            override fun c(newState: Int, bottomSheet: View) {
                // Dragging the sheet snaps it back to the expanded state
                if (BottomSheetBehavior.STATE_DRAGGING == newState) {
                    f().D(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        })
        // Only an AppCompatActivity host gets the observer; for other activities lifeObserver
        // stays null and dismiss has nothing to remove.
        hostActivity.let { a ->
            if (a is AppCompatActivity) {
                lifeObserver = RateUsDialogLifeObserver()
                a.lifecycle?.addObserver(lifeObserver!!)
            }
        }
    }

    /**
     * Looks views up with findViewById, so it only finds them once the dialog's layout is in
     * place. It must run before setRating for the stars and animators to exist.
     */
    fun bindViews() {
        guideGroup = findViewById(R.id.guideGroup)
        rateImage = findViewById(R.id.rate_iv_rate)
        titleText = findViewById(R.id.rate_tv_title)
        tipsText = findViewById(R.id.rate_tv_tips)
        star1 = findViewById(R.id.rate_iv_star_1)
        star2 = findViewById(R.id.rate_iv_star_2)
        star3 = findViewById(R.id.rate_iv_star_3)
        star4 = findViewById(R.id.rate_iv_star_4)
        star5 = findViewById(R.id.rate_iv_star_5)
        rateText = findViewById(R.id.rate_tv_rate)
        animStar1 = findViewById(R.id.rate_iv_anim_star_1)
        animStar2 = findViewById(R.id.rate_iv_anim_star_2)
        animStar3 = findViewById(R.id.rate_iv_anim_star_3)
        animStar4 = findViewById(R.id.rate_iv_anim_star_4)
        animStar5 = findViewById(R.id.rate_iv_anim_star_5)
        starRipple = findViewById(R.id.view_star_ripple)
        titleText?.text =
            context.resources.getString(2132017306, context.resources.getString(2132017849))
        tipsText?.setText(2132017644)

        // Adds the overlays in star order so the list matches positions 1 to 5 when they are all
        // present.
        animStar1?.let { animStars.add(it) }
        animStar2?.let { animStars.add(it) }
        animStar3?.let { animStars.add(it) }
        animStar4?.let { animStars.add(it) }
        animStar5?.let { animStars.add(it) }

        star1?.setOnClickListener(com.amplifyframework.devmenu.a_2(this, 1))
        star2?.setOnClickListener(SecondStarClickListener(this, 0))
        star3?.setOnClickListener(com.amplifyframework.devmenu.c_2(this, 1))
        star4?.setOnClickListener(FourthStarClickListener(this, 0))
        star5?.setOnClickListener(FifthStarClickListener(this, 2))
        rateText?.setOnClickListener(RateButtonClickListener(this, 1))
        // Fade-out goes from alpha 1 to 0.4 and fade-in from 0.4 back to 1, each in 100 ms with
        // linear timing, so one image swap takes about 200 ms plus the resource change.
        rateImage?.let { imageView ->
            fadeOutAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.4f)
            fadeOutAnimator?.duration = 100
            fadeOutAnimator?.interpolator = LinearInterpolator()
            fadeInAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 0.4f, 1f)
            fadeInAnimator?.duration = 100
            fadeInAnimator?.interpolator = LinearInterpolator()
        }
        // Uses the same rule as setRating: with rating 0 the button is disabled at alpha 0.5,
        // otherwise enabled at full alpha.
        rateText?.isEnabled = rating != 0
        rateText?.alpha = if (rating == 0) 0.5f else 1f
        // The handler below is posted 500 ms after binding on the calling thread's looper.
        setOnDismissListener(RateDialogDismissListener(this))
        Handler().postDelayed(l1_2(this, 9), 500)

        // The guide view's work is queued through View.post, so it runs on the UI thread after the
        // current message.
        val viewGuide = findViewById<ImageView>(R.id.viewGuide)
        viewGuide?.let {
            it.post(i(it, 12))
        }
    }

    /**
     * For example, setRating(3) fills stars 1 to 3, empties 4 and 5, fades in the rate_pic_rate_3
     * image, shows the guide group and enables the rate button with its non-five-star label.
     */
    fun setRating(which: Int) {
        this.rating = which
        // Values outside 0 to 5 match no branch, so the star images and texts stay as they were
        // while the code after the when still runs.
        when (rating) {
            0 -> {
                star1?.setImageResource(R.drawable.rate_pic_rate_unstar)
                star2?.setImageResource(R.drawable.rate_pic_rate_unstar)
                star3?.setImageResource(R.drawable.rate_pic_rate_unstar)
                star4?.setImageResource(R.drawable.rate_pic_rate_unstar)
                star5?.setImageResource(R.drawable.rate_pic_rate_unstar)
                rateImage?.let { swapStarImage(it, R.mipmap.rate_pic_default) }
                titleText?.text =
                    context.resources.getString(2132017306, context.resources.getString(2132017849))
                tipsText?.setText(2132017644)
            }

            1 -> {
                star1?.setImageResource(R.drawable.rate_pic_rate_star)
                star2?.setImageResource(R.drawable.rate_pic_rate_unstar)
                star3?.setImageResource(R.drawable.rate_pic_rate_unstar)
                star4?.setImageResource(R.drawable.rate_pic_rate_unstar)
                star5?.setImageResource(R.drawable.rate_pic_rate_unstar)
                rateImage?.let { swapStarImage(it, R.mipmap.rate_pic_rate_1) }
                titleText?.setText(2132017248)
                tipsText?.setText(2132017247)
            }

            2 -> {
                star1?.setImageResource(R.drawable.rate_pic_rate_star)
                star2?.setImageResource(R.drawable.rate_pic_rate_star)
                star3?.setImageResource(R.drawable.rate_pic_rate_unstar)
                star4?.setImageResource(R.drawable.rate_pic_rate_unstar)
                star5?.setImageResource(R.drawable.rate_pic_rate_unstar)
                rateImage?.let { swapStarImage(it, R.mipmap.rate_pic_rate_2) }
                titleText?.setText(2132017248)
                tipsText?.setText(2132017247)
            }

            3 -> {
                star1?.setImageResource(R.drawable.rate_pic_rate_star)
                star2?.setImageResource(R.drawable.rate_pic_rate_star)
                star3?.setImageResource(R.drawable.rate_pic_rate_star)
                star4?.setImageResource(R.drawable.rate_pic_rate_unstar)
                star5?.setImageResource(R.drawable.rate_pic_rate_unstar)
                rateImage?.let { swapStarImage(it, R.mipmap.rate_pic_rate_3) }
                titleText?.setText(2132017963)
                tipsText?.setText(2132017308)
            }

            4 -> {
                star1?.setImageResource(R.drawable.rate_pic_rate_star)
                star2?.setImageResource(R.drawable.rate_pic_rate_star)
                star3?.setImageResource(R.drawable.rate_pic_rate_star)
                star4?.setImageResource(R.drawable.rate_pic_rate_star)
                star5?.setImageResource(R.drawable.rate_pic_rate_unstar)
                rateImage?.let { swapStarImage(it, R.mipmap.rate_pic_rate_4) }
                titleText?.setText(2132017670)
                tipsText?.setText(2132017244)
            }

            5 -> {
                star1?.setImageResource(R.drawable.rate_pic_rate_star)
                star2?.setImageResource(R.drawable.rate_pic_rate_star)
                star3?.setImageResource(R.drawable.rate_pic_rate_star)
                star4?.setImageResource(R.drawable.rate_pic_rate_star)
                star5?.setImageResource(R.drawable.rate_pic_rate_star)
                rateImage?.let { swapStarImage(it, R.mipmap.rate_pic_rate_5) }
                titleText?.setText(2132017460)
                tipsText?.setText(2132017313)
            }
        }
        // Marking the rating as applied, stopping the ripple and hiding the overlay stars end the
        // attract animation on the first selection.
        ratingApplied = true
        starRipple?.rippleStopped = true
        animStars.forEach {
            if (it.visibility != View.INVISIBLE) {
                it.visibility = View.INVISIBLE
            }
        }
        // The guide group is shown for ratings 0 to 4 and removed from layout only for 5.
        guideGroup?.visibility = if (rating != 5) View.VISIBLE else View.GONE
        rateText?.isEnabled = rating != 0
        rateText?.alpha = if (rating == 0) 0.5f else 1f
        // A rating of 5 gets its own button label and every other rating, including 0, shares the
        // second one.
        rateText?.setText(if (rating == 5) 2132017643 else 2132017642)
    }

    /**
     * Ends the fade-out by setting the new image and then starting the dialog's shared fade-in, so
     * the swap happens while the image is at alpha 0.4.
     */
    class StarSwapListener(
        private val view: AppCompatImageView,
        private val imageRes: Int,
        private val dialog: RateUsDialog
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.setImageResource(imageRes)
            dialog.fadeInAnimator?.start()
        }
    }

    // Fades the image out, swaps the resource, then fades it back in
    fun swapStarImage(view: AppCompatImageView, imageRes: Int) {
        // A new forwarding listener is added to the shared fade-out animator on every call and
        // started at once.
        fadeOutAnimator?.let {
            it.addListener(AnimatorListenerForwarder(StarSwapListener(view, imageRes, this)))
            it.start()
        }
    }

    /**
     * A single shared instance is reused for every review request. It logs success and posts
     * AfterReviewRunnable to the main handler after 800 ms.
     */
    class InAppReviewSuccessCallback private constructor() : () -> Unit {
        override fun invoke() {
            LogUtil.d("withInAppReviewFlow success ", "@@XX")
            AppUtils.mainHandler().postDelayed(AfterReviewRunnable(0), 800)
        }

        companion object {
            val instance = InAppReviewSuccessCallback()
        }
    }

    /**
     * Clears the resume flag before the review flow starts, the same way openStore does.
     */
    fun requestInAppReview(activity: Activity) {
        RateState.resumeSkipPauseOnce = false
        // Any error status from the review flow is logged with its code and message and then sends
        // the user to the store through openStore.
        val statusCallback = { statusCode: Int, throwable: Throwable? ->
            LogUtil.d("withInAppReviewFlow error code:$statusCode,${throwable?.message}", "@@XX")
            openStore(activity)
        }
        // The application context is preferred, and the activity itself is used only when that is
        // null.
        val reviewContext: Context = activity.applicationContext ?: activity
        // The manager, the activity and both callbacks are passed to ReviewFlowCompleteListener,
        // which receives the result of the call below.
        val reviewManager = g_2(ag.i(reviewContext))
        reviewManager.b().b(
            ReviewFlowCompleteListener(reviewManager, activity, statusCallback, InAppReviewSuccessCallback.instance)
        )
    }

    class RateUsDialogLifeObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            LogUtil.d("rate us onStart jumpOut= false ," + AppUtils.appState(), "@@XX")
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            LogUtil.d("rate us onResume jumpOut= false", "@@XX")
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            LogUtil.d("rate us onPause jumpOut= false", "@@XX")
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            LogUtil.d("rate us onDestroy jumpOut= false", "@@XX")
        }
    }
}
