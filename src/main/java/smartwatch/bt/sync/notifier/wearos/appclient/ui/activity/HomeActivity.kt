package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.ui.base.RecyclerHolder
import app.databinding.MainScreenBinding
import androidx.viewbinding.ViewBinding
import app.view.ext.gone
import kotlin.properties.ObservableProperty
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.common.AppLog
import smartwatch.bt.sync.notifier.wearos.appclient.common.NetworkChangeReceiver
import util.StringDecoder
import video.HomeVideoCallback
import wearos.smart.watch.bt.sync.notifier.R

class HomeActivity : RecyclerHolder<ViewBinding>() {

    var isStarting = true

    /**
     * Created on first access only, so an unused receiver is never built.
     */
    val networkChangeReceiver by lazy {
        NetworkChangeReceiver()
    }

    /**
     * Starts at 0; the observable wrapper adds no change callback.
     */
    private var selectedIndex: Int by object : ObservableProperty<Int>(0) {}

    private val lifeOb = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            lifecycleScope.launch {
                AppLog.enabled
                StringDecoder.decode("M0AsWA==")
                StringDecoder.decode("H2EBbhFoPmgLbjVlFXUCZQMgQmhddxJhHW4zaRdlG0McdhFy")
                delay(20)
                // The short delay lets the start coroutine yield before the cover is hidden and
                // the home video starts; isStarting is cleared first so code that checks it sees
                // the start phase as over.
                isStarting = false
                (binding as MainScreenBinding?)?.imageView?.gone()
                (binding as MainScreenBinding?)?.videoView?.play(
                    R.raw.watch_home,
                    false,
                    HomeVideoCallback(this@HomeActivity)
                )
            }
        }
    }

    private fun observeSyncState(syncState: LiveData<Boolean>) {
        // Observation is bound to this activity's lifecycle, so updates stop when it is destroyed.
        syncState.observe(this) {
            AppLog.enabled
            StringDecoder.decode("M0AsWA==")
            StringDecoder.decode("AHkHTh10AGYXIBVlF3UKcxNQVHJfaSxzHW8LQRB0HW8dIA==")
        }
    }

    private fun addIconSwapListener(animator: ValueAnimator, view: AppCompatImageView, iconRes: Int) {
        var iconSwapped = false
        var lastValue = 1f
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            view.scaleX = value
            view.scaleY = value
            // Swap the icon once, as soon as the scale starts growing again
            if (!iconSwapped && value > lastValue) {
                iconSwapped = true
                (binding as MainScreenBinding?)?.logoImage?.setImageResource(iconRes)
            }
            // Alpha follows the same value as the scale, so the icon fades as it shrinks and
            // reappears as it grows.
            view.alpha = value
            lastValue = value
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
}
