/*
 * Shows a bottom-sheet dialog where the user picks one to five stars. `bindViews` looks up the
 * views, sets the initial texts, gathers the animated stars, attaches click listeners and builds
 * the two alpha animators. `selectRating` then redraws the stars, swaps the rating picture through
 * a fade-out and fade-in pair, updates the texts, and enables the button. It also sets
 * `ratingApplied`, which the star animation listeners check through `hideStars` so they pause on
 * their next frame. `show` and `dismiss` keep `AdState.dialogShowing` in step with visibility.
 */
package app.rate

import ads.AdState
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.android.ratelib.core.StarRippleView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.photos.MultiClickListener
import app.common.Logger
import app.tasks2.ActionRunnable
import app.tasks2.SwitchRunnable
import wearos.smart.watch.bt.sync.notifier.R

class RateUsDialog(
    activity: Activity,
    listener: RateCallback
) : RateDialogBase(activity) {

    val activity2: Activity = activity
    val logic: RateCallback = listener

    var rateIcon: AppCompatImageView? = null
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
    var guideGroup: Group? = null

    /**
     * 0 means no rating has been chosen yet; 1 to 5 is the number of filled stars set by
     * `selectRating`.
     */
    var rating = DEFAULT_STATE
    /**
     * Filled by `bindViews` in the order animStar1 to animStar5, skipping any view that was not
     * found; `selectRating` and `hideStars` hide every entry.
     */
    val animStars = ArrayList<AppCompatImageView>()
    var fadeOutAnim: ObjectAnimator? = null
    var fadeInAnim: ObjectAnimator? = null
    var ratingApplied = false
    /**
     * Passed along with the show event in `show`, so a caller must change it before `show` for the
     * event to carry another value.
     */
    var source = "ask"

    companion object {
        const val DEFAULT_STATE = 0
    }

    fun selectRating(count: Int) {
        rating = count
        // Only index 0 (filled star) and index 1 (empty star) are ever read.
        val icons = intArrayOf(
            R.drawable.rate_pic_rate_star,
            R.drawable.rate_pic_rate_unstar,
            R.drawable.rate_pic_rate_unstar,
            R.drawable.rate_pic_rate_unstar,
            R.drawable.rate_pic_rate_unstar
        )
        val titleRes = 2132017243
        val tipsRes = 2132017242
        // A count outside 0 to 5 matches no branch, so the stars, picture and texts stay as they
        // were, while the steps after the `when` still run with that value.
        when (count) {
            DEFAULT_STATE -> {
                star1?.setImageResource(icons[1])
                star2?.setImageResource(icons[1])
                star3?.setImageResource(icons[1])
                star4?.setImageResource(icons[1])
                star5?.setImageResource(icons[1])
                rateIcon?.let { animateRateIcon(it, R.mipmap.rate_pic_default) }
                titleText?.setText(context.getResources().getString(
                    2132017293,
                    context.getResources().getString(2132017842)
                ))
                tipsText?.setText(2132017608)
            }
            1 -> {
                star1?.setImageResource(icons[0])
                star2?.setImageResource(icons[1])
                star3?.setImageResource(icons[1])
                star4?.setImageResource(icons[1])
                star5?.setImageResource(icons[1])
                rateIcon?.let { animateRateIcon(it, R.mipmap.rate_pic_rate_1) }
                titleText?.setText(titleRes)
                tipsText?.setText(tipsRes)
            }
            2 -> {
                star1?.setImageResource(icons[0])
                star2?.setImageResource(icons[0])
                star3?.setImageResource(icons[1])
                star4?.setImageResource(icons[1])
                star5?.setImageResource(icons[1])
                rateIcon?.let { animateRateIcon(it, R.mipmap.rate_pic_rate_2) }
                titleText?.setText(titleRes)
                tipsText?.setText(tipsRes)
            }
            3 -> {
                star1?.setImageResource(icons[0])
                star2?.setImageResource(icons[0])
                star3?.setImageResource(icons[0])
                star4?.setImageResource(icons[1])
                star5?.setImageResource(icons[1])
                rateIcon?.let { animateRateIcon(it, R.mipmap.rate_pic_rate_3) }
                titleText?.setText(2132017951)
                tipsText?.setText(2132017295)
            }
            4 -> {
                star1?.setImageResource(icons[0])
                star2?.setImageResource(icons[0])
                star3?.setImageResource(icons[0])
                star4?.setImageResource(icons[0])
                star5?.setImageResource(icons[1])
                rateIcon?.let { animateRateIcon(it, R.mipmap.rate_pic_rate_4) }
                titleText?.setText(2132017631)
                tipsText?.setText(2132017240)
            }
            5 -> {
                star1?.setImageResource(icons[0])
                star2?.setImageResource(icons[0])
                star3?.setImageResource(icons[0])
                star4?.setImageResource(icons[0])
                star5?.setImageResource(icons[0])
                rateIcon?.let { animateRateIcon(it, R.mipmap.rate_pic_rate_5) }
                titleText?.setText(2132017437)
                tipsText?.setText(2132017298)
            }
        }
        // This is set even for count 0, so any running star animation pauses at its next frame
        // through `hideStars`.
        ratingApplied = true
        starRipple?.animationFinished = true
        for (anim in animStars) {
            if (anim.visibility != View.INVISIBLE) {
                anim.visibility = View.INVISIBLE
            }
        }
        // Example: count 3 keeps the guide visible, enables the button at alpha 1.0 and sets label
        // 2132017606. Count 5 hides the guide with GONE and uses 2132017607. Count 0 leaves the
        // button disabled at alpha 0.5.
        guideGroup?.setVisibility(if (rating != 5) View.VISIBLE else View.GONE)
        rateText?.isEnabled = rating != DEFAULT_STATE
        rateText?.setAlpha(if (rating == DEFAULT_STATE) 0.5f else 1.0f)
        rateText?.setText(if (rating == 5) 2132017607 else 2132017606)
    }

    fun setupBehavior() {
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        // With `skipCollapsed`, hiding the sheet skips the collapsed state.
        behavior.skipCollapsed = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Put the sheet back into state 3 as soon as a drag (state 1) begins
                if (1 == newState) {
                    // In BottomSheetBehavior, 1 is STATE_DRAGGING and 3 is STATE_EXPANDED, so the
                    // user cannot drag the sheet down, though back still cancels because
                    // `setCancelable(true)`.
                    this@RateUsDialog.behavior.state = 3
                }
            }
        })
    }

    fun bindViews() {
        // This must run before `selectRating` or `animateRateIcon`, since they rely on these views
        // and on the fade animators built below. Any id that is not found leaves null, and the
        // steps that use it are skipped.
        guideGroup = findViewById(R.id.guideGroup)
        rateIcon = findViewById<AppCompatImageView?>(R.id.rate_iv_rate)
        titleText = findViewById<AppCompatTextView?>(R.id.rate_tv_title)
        tipsText = findViewById<AppCompatTextView?>(R.id.rate_tv_tips)
        star1 = findViewById<AppCompatImageView?>(R.id.rate_iv_star_1)
        star2 = findViewById<AppCompatImageView?>(R.id.rate_iv_star_2)
        star3 = findViewById<AppCompatImageView?>(R.id.rate_iv_star_3)
        star4 = findViewById<AppCompatImageView?>(R.id.rate_iv_star_4)
        star5 = findViewById<AppCompatImageView?>(R.id.rate_iv_star_5)
        rateText = findViewById<AppCompatTextView?>(R.id.rate_tv_rate)
        animStar1 = findViewById<AppCompatImageView?>(R.id.rate_iv_anim_star_1)
        animStar2 = findViewById<AppCompatImageView?>(R.id.rate_iv_anim_star_2)
        animStar3 = findViewById<AppCompatImageView?>(R.id.rate_iv_anim_star_3)
        animStar4 = findViewById<AppCompatImageView?>(R.id.rate_iv_anim_star_4)
        animStar5 = findViewById<AppCompatImageView?>(R.id.rate_iv_anim_star_5)
        starRipple = findViewById<StarRippleView?>(R.id.view_star_ripple)
        // These are the same title and tips that the DEFAULT_STATE branch of `selectRating` sets,
        // so the first screen matches a reset to no rating.
        titleText?.setText(context.getResources().getString(
            2132017293, 
            context.getResources().getString(2132017842)
        ))
        tipsText?.setText(2132017608)
        animStar1?.let { animStars.add(it) }
        animStar2?.let { animStars.add(it) }
        animStar3?.let { animStars.add(it) }
        animStar4?.let { animStars.add(it) }
        animStar5?.let { animStars.add(it) }
        // Each star gets a listener built with this dialog and an int; what a tap does is decided
        // inside those classes.
        star1?.setOnClickListener(ReviewClickListener(this, 0))
        star2?.setOnClickListener(com.amplifyframework.devmenu.SecondStarClickListener(this, 1))
        star3?.setOnClickListener(TestInputClickListener(this, 0))
        star4?.setOnClickListener(com.amplifyframework.devmenu.FourthStarClickListener(this, 1))
        star5?.setOnClickListener(MultiClickListener(this, 1))
        rateText?.setOnClickListener(ReviewChoiceClickListener(this, 0))
        
        // Fade the rating picture out and back in when it changes
        rateIcon?.let { icon ->
            fadeOutAnim = ObjectAnimator.ofFloat(icon, "alpha", *floatArrayOf(1.0f, 0.4f))
            // Each fade takes 100 ms, going 1.0 to 0.4 and back, so one picture change lasts about
            // 200 ms.
            fadeOutAnim?.setDuration(100)
            fadeOutAnim?.setInterpolator(LinearInterpolator())
            
            fadeInAnim = ObjectAnimator.ofFloat(icon, "alpha", *floatArrayOf(0.4f, 1.0f))
            fadeInAnim?.setDuration(100)
            fadeInAnim?.setInterpolator(LinearInterpolator())
        }
        
        // Rating starts at DEFAULT_STATE here, so the button stays disabled at half alpha until a
        // star is picked.
        rateText?.isEnabled = rating != DEFAULT_STATE
        rateText?.alpha = if (rating == DEFAULT_STATE) 0.5f else 1.0f
        
        setOnDismissListener(DialogDismissListener(this))
        // `Handler()` with no argument binds to the calling thread's looper; `SwitchRunnable` runs
        // 500 ms later.
        Handler().postDelayed(SwitchRunnable(this, 8), 500)
        
        findViewById<ImageView>(R.id.viewGuide)?.let { guide ->
            guide.post(ActionRunnable(guide, 5))
        }
    }

    /**
     * This does nothing when `fadeOutAnim` is null, meaning `bindViews` has not run or
     * `rate_iv_rate` was missing, and then the picture is not changed. Otherwise the fade listener
     * is attached before `start()`, so its end callback sets the new picture.
     */
    fun animateRateIcon(view: AppCompatImageView, icon: Int) {
        fadeOutAnim?.let { anim ->
            anim.addListener(RippleAnimatorListener(RateIconFadeListener(view, icon, this)))
            anim.start()
        }
    }

    // Once a rating has been chosen, stop the star animation and hide the animated stars
    fun hideStars(animation: ValueAnimator) {
        if (ratingApplied) {
            // Pausing stops further update callbacks, so listeners that chain the next star when
            // the scale passes a threshold stop firing.
            animation.pause()
            for (anim in animStars) {
                if (anim.visibility != View.INVISIBLE) {
                    anim.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun show() {
        super.show()
        Logger.logJoined(
            "rate",
            "rate_show",
            source
        )
        // Set after `super.show()` and cleared after `super.dismiss()`, so the flag follows the
        // dialog's visibility.
        AdState.dialogShowing = true
    }

    override fun dismiss() {
        super.dismiss()
        AdState.dialogShowing = false
    }

    // Swaps in the new picture when the fade-out ends, then fades it back in
    class RateIconFadeListener(
        private val view: AppCompatImageView,
        private val iconRes: Int,
        private val activity: RateUsDialog
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.setImageResource(iconRes)
            // Fade-in starts from 0.4, where fade-out left the alpha; if it is null, the icon
            // stays at 0.4 alpha.
            activity.fadeInAnim?.start()
        }
    }
}
