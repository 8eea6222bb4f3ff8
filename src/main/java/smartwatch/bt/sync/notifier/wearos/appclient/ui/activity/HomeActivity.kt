package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.bluetooth.sync.ConnectionManager
import app.bluetooth.sync.PermissionUtils
import navigation.ActivityNavigator
import app.common.AppLog
import app.common.Logger
import app.databinding.MainScreenBinding
import app.launcher.ActivityLauncher
import app.ui.base.RecyclerHolder
import app.ui.handlers.CurtainDismisser
import app.ui.handlers.GuideStepSetter
import app.ui.handlers.HomeCheckAction
import app.ui.handlers.HomeConfigCollector
import app.ui.handlers.HomeConnectionStateHandler
import app.ui.handlers.HomeDebouncedClickListener
import app.ui.handlers.HomeInitAction
import app.ui.handlers.HomeLayoutListener
import app.ui.handlers.HomePermissionClickListener
import app.ui.handlers.HomeRateClickListener
import app.ui.handlers.SettingsClickListener
import app.ui.handlers.HomeResetAction
import app.ui.handlers.HomeStateObserver
import app.ui.handlers.HomeSyncAction
import app.ui.handlers.NavigateHomeClick
import app.ui.handlers.OpenNotificationManagerClick
import app.ui.handlers.SendNotificationClick
import app.ui.handlers.ShowDialogChainsCoroutine
import app.ui.handlers.TextChangeWatcher
import app.view.ext.gone
import com.google.android.gms.ump.UserMessagingPlatform
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.properties.ObservableProperty
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.appclient.common.NetworkChangeReceiver
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.CurtainGuideBackCallback
import util.StringDecoder
import video.HomeVideoCallback
import wearos.smart.watch.bt.sync.notifier.R

class HomeActivity : RecyclerHolder<MainScreenBinding>() {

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

    /** The app's connection to the watch. */
    val viewModel: ConnectionManager
        get() = App.appModule!!

    /** Asks for the permissions; registered before the screen starts, as the result API needs. */
    val permissionRequester = PermissionUtils.registerPermissionLauncher(this)

    /** Starts a system screen for its result: the request to turn Bluetooth on. */
    val homeHelper = ActivityLauncher(this)

    /** What waits for the permission guide sheet to close (the rest of a connect). */
    var onSuccessAction: (() -> Unit)? = null

    /** The QR scan waiting for the permissions and Bluetooth; the QR view sets it. */
    var scanAction: (() -> Unit)? = null

    /** 0 until the first connect has been asked for, then 1. */
    var pageState = 0

    /** Whether the curtain guide shows. */
    var guideVisible = false

    /** Whether the screen is in front. */
    var resumed = false

    /** Hides the hint over the connect button; posted on the hint's frame. */
    val hideRunnable = Runnable { binding?.actionText?.gone() }

    private val guideBackCallback by lazy { CurtainGuideBackCallback(binding!!.curtainGuideLayout, false) }

    /** A first run: the permissions that connecting needs are not granted yet. */
    val isFirstRun: Boolean
        get() = !PermissionUtils.hasAllPermissions(this)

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

    override fun createBinding(): ViewBinding = MainScreenBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = binding ?: return
        lifecycle.addObserver(lifeOb)
        // the spinner turns only while connecting (updateConnectState)
        binding.rotatingIcon.autoPlay = false
        onBackPressedDispatcher.addCallback(this, guideBackCallback)
        binding.curtainGuideLayout.onDismiss = {
            guideVisible = false
            guideBackCallback.isEnabled = false
        }
        binding.buttonBar.viewTreeObserver.addOnGlobalLayoutListener(
            HomeLayoutListener(this, "", resources.displayMetrics.heightPixels, 0f)
        )
        binding.firstIcon.setOnClickListener(OpenNotificationManagerClick(this))
        binding.secondIcon.setOnClickListener(NavigateHomeClick(this))
        binding.thirdIcon.setOnClickListener(HomeRateClickListener(this))
        binding.fourthIcon.setOnClickListener(SettingsClickListener(this))
        binding.rippleConnect.setOnClickListener(HomeDebouncedClickListener(this))
        binding.inputEdit.addTextChangedListener(TextChangeWatcher(this, binding))
        binding.logoImage.setOnClickListener(SendNotificationClick(binding, this))
        // the QR view: the scan waits as scanAction until the environment is ready (HomeObserverCoroutine runs it then)
        binding.secondLayout.setOnClickListener {
            scanAction = { ActivityNavigator.navigate(this, QRScanActivity::class.java) }
            if (PermissionUtils.isEnvironmentReady(this)) {
                scanAction?.invoke()
                scanAction = null
            }
        }
        val stateHandler = HomeConnectionStateHandler(this)
        viewModel.stateLiveData.observe(this) { stateHandler(it) }
        // the permission guide sheet says on the bus that it closed
        LiveEventBus.get<Boolean>(StringDecoder.decode("")).observe(this, HomeStateObserver(this))
        lifecycleScope.launch { viewModel.appConfigFlow.collect(HomeConfigCollector<Unit>(this@HomeActivity)) }
        HomeResetAction(this).invoke()
        // the sheets wait while another screen (an ad) covers Home; once through, they are done
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                ShowDialogChainsCoroutine(this@HomeActivity).showChains()
                this@launch.cancel()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // back from the permission screens while the guide waits for them
        val binding = binding ?: return
        if (guideVisible && binding.curtainGuideLayout.step == 2) HomeInitAction(this, binding).invoke()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /** The connect button: 0 not linked, 1 linked (it goes), 2 connecting (its spinner turns). */
    fun updateConnectState(state: Int) {
        val binding = binding ?: return
        binding.rippleConnect.visibility = if (state == 1) View.GONE else View.VISIBLE
        binding.rotatingIcon.visibility = if (state == 2) View.VISIBLE else View.GONE
        if (state == 2) binding.rotatingIcon.animator?.start() else binding.rotatingIcon.animator?.cancel()
    }

    /** Shows or hides the QR state (the way to connect by scanning the watch's code). */
    fun updateQrState(show: Boolean) {
        binding?.secondLayout?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The send icon shrinks and grows back as [iconRes]. */
    fun animateIndicator(iconRes: Int) {
        val view = binding?.logoImage ?: return
        val animator = ValueAnimator.ofFloat(1f, 0f, 1f).setDuration(300)
        addIconSwapListener(animator, view, iconRes)
        animator.start()
    }

    /** The input gives up its focus and the keyboard closes. */
    fun resetInputState() {
        val input = binding?.inputEdit ?: return
        input.clearFocus()
        getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(input.windowToken, 0)
    }

    /** 1: too little room for the video, which goes; 0: it shows. */
    fun applyLayoutMode(mode: Int) {
        binding?.videoView?.visibility = if (mode == 1) View.GONE else View.VISIBLE
    }

    /** A first run: the curtain guide shows its first step. */
    fun checkPermissionGuide() {
        updateGuideStep(true)
    }

    /** Shows the curtain guide at its first step (a tap goes on, back closes it), or closes it. */
    fun updateGuideStep(show: Boolean) {
        val guide = binding?.curtainGuideLayout ?: return
        if (show) {
            guideVisible = true
            guideBackCallback.isEnabled = true
            guide.setStepNow(1)
            val dismisser = CurtainDismisser(this)
            guide.setOnClickListener { dismisser() }
        } else {
            guide.dismiss()
        }
    }

    /**
     * After the guide's first step: with the permissions granted the guide closes and consent is asked where needed;
     * else its second step shows, and a tap asks for them.
     */
    fun checkPermissionsAndProceed() {
        if (PermissionUtils.hasAllPermissions(this)) {
            updateGuideStep(false)
            HomeCheckAction(this).invoke()
            return
        }
        guideVisible = true
        guideBackCallback.isEnabled = true
        GuideStepSetter(this).invoke()
        binding?.curtainGuideLayout?.setOnClickListener(HomePermissionClickListener(this))
    }

    /** Named only by HomeVisibilityHandler, which nothing creates; Home shows no Bluetooth icons, so nothing shows its work. */
    fun updateBtIcons(enabled: Boolean) {
    }

    /** The consent form, when consent is required and not yet given. */
    fun showConsentDialog() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { error ->
            error?.let { AppLog.logDefault(it.message) }
        }
    }

    companion object {
        /** The page name Home's events are logged under. */
        val PAGE_NAME: String = StringDecoder.decode("G28ZZQ==")

        /** Runs [action] (a connect); the consent form shows first where consent is required and not yet given. */
        fun runWithConsent(activity: HomeActivity, source: String, action: () -> Unit) {
            Logger.dispatch(PAGE_NAME, source)
            HomeSyncAction(activity).invoke()
            action()
        }

        /** Named only by HomeClickListener, which no view of Home has; Home shows no ad there, so nothing shows its work. */
        fun onAdFinished(activity: HomeActivity) {
        }

        /** Hides the hint over the connect button; while the screen is still starting, a tap does nothing else. */
        fun updateHintVisibility(activity: HomeActivity): Boolean {
            activity.binding?.thirdFrame?.removeCallbacks(activity.hideRunnable)
            activity.hideRunnable.run()
            return activity.isStarting
        }
    }
}
