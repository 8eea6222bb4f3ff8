package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import app.ad.open.AdCondition
import app.ad.open.AdHost
import adsource.BackPressAdSource
import ads2.MainBannerAdSource
import state.AdState
import android.content.Context
import android.os.Bundle
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.util.Log
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import app.ui.base.RecyclerHolder
import app.common.AppLog
import app.common.Logger
import app.common.PrefsWrapper
import app.common.ToastUtil
import app.config2.RemoteConfig
import app.bluetooth.sync.PermissionUtils
import databinding.ActivityQrScanBinding
import decoding.ScanDecoder
import app.dialog.CameraPermissionDialog
import dimens.DimenScaler
import app.view.ext.postDelayedCancelable
import app.ui.handlers.QRScanHelpClickListener
import app.ui.handlers.QRScanLaunchAction
import app.ui.handlers.QRScanResetAction
import handlers.handleScannedCode
import app.ui.handlers.ReminderDialogCoroutine
import handling.ScanResultHandler
import insets.SafeAreaInsetsRunnable
import integrity.SignatureGuard
import java.util.Arrays
import kotlinx.coroutines.launch
import ads.banner.BannerManager
import ads.banner.PermissionGuard
import scanner.CameraScanner
import scanner.ScanConfig
import scanner.ScanFormat
import scanner.ScanListener
import scanresult.ScanResult
import smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.appclient.common.RateUsLogic
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.ActionBarLayout
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.QRFinderView
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SmallBannerLayout
import smartwatch.bt.sync.notifier.wearos.uikit.common.SafeAreaLayout
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeLinearLayout
import hooks.ActivityHooks
import app.ads.view.TaskRunnable
import app.core.DebugTrace
import util.StringDecoder
import androidx.viewbinding.ViewBinding
import wearos.smart.watch.bt.sync.notifier.R

class QRScanActivity : RecyclerHolder<ActivityQrScanBinding>(), ScanListener.Callback, AdEventListener, AdCondition {
    var cameraController: CameraScanner? = null
    val sharedKey = StringDecoder.decode("")
    var permissionRequester: PermissionUtils.Companion.PermissionRequester? = null

    /** Set to keep the app-open ad off this screen once. */
    var skipNext = false

    companion object {
        const val initialState = 0



        /**
         * Sets up the camera for QR code scanning using CameraScanner.
         */
        fun QRScanActivity.setupCamera() {
            val config = ScanConfig()

            config.format = ScanFormat.QR
            config.continuous = true

            val binding = (binding as ActivityQrScanBinding?)
            val previewView = binding?.previewView

            cameraController = if (binding != null && previewView != null) {
                CameraScanner(this, previewView).apply {
                    callback = this@setupCamera
                    decoder = ScanDecoder(config)
                    analyzer?.autoFocus = true
                    analyzer?.tryHarder = true
                    enabled = true
                    handler = ScanResultHandler(this@setupCamera)
                }
            } else {
                null
            }
        }

        /**
         * Checks if the feature flag and remote config allow scanner
         */
        fun QRScanActivity.isScannerEnabled(): Boolean {
            val isDisabled = try {
                PrefsWrapper.getBoolean(
                    StringDecoder.decode(""),
                    false,
                )
            } catch (_: Throwable) {
                false
            }

            return !isDisabled
                    && PrefsWrapper.getBoolean(
                StringDecoder.decode(""),
                true,
            )

                    && RemoteConfig.isFlagTen()
        }

        /**
         * Launches the pre-scan flow on the lifecycle scope.
         */
        fun QRScanActivity.startScanning() {
            lifecycle.coroutineScope.launch {
                ReminderDialogCoroutine.run(this@startScanning)
            }
        }
    }

    fun requestCameraPermission() {
        val permissions = if (PermissionUtils.isAndroid12OrLater()) {
            arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        } else {
            arrayOf(StringDecoder.decode(""))
        }

        permissionRequester?.requestPermissions(
            permissions = permissions,
            onGranted = { // Camera permission granted
                setupCamera()

                if (isScannerEnabled()) {
                    startScanning()
                } else {
                    cameraController?.stopCamera()
                    (binding as ActivityQrScanBinding?)?.finderView?.startAnimation()
                }
            },
            onDenied = { deniedPermissions ->
                if (PermissionUtils.shouldRequestPermissions(this, permissions)) {
                    val dialog = CameraPermissionDialog()
                    dialog.onGranted = {
                        requestCameraPermission()
                    }

                    dialog.onDenied = {
                        finish()
                    }

                    dialog.onExit = {
                        finish()
                    }

                    dialog.show(
                        supportFragmentManager,
                        StringDecoder.decode("")
                    )
                } else {
                    finish()
                }
            }
        )
    }

    override fun isSatisfied(): Boolean {
        val value = skipNext
        skipNext = false
        return !value
    }

    override fun onAdLoaded(adUnitId: String?) {
    }

    override fun onAdError(adUnitId: String) {
        super.onAdError(adUnitId)

        finish()
    }

    override fun onAdShown() {
    }

    override fun onAdImpression() {
    }

    override fun loadAd(context: Context) {
    }

    override fun showAd(
        context: Context,
        adHost: AdHost,
        force: Boolean
    ) {
        super.showAd(context, adHost, force)
    }

    override fun onScanResult(result: ScanResult?) {
        AppLog.logTagged(
            StringDecoder.decode("") + result?.text,
            StringDecoder.decode("")
        )

        val binding = (binding as ActivityQrScanBinding?)
        if (result?.text != null && result.text.contains(
                StringDecoder.decode(""),
                ignoreCase = false
            )
        ) {
            val output = result.text.replaceFirst(
                StringDecoder.decode(""),
                "",
                ignoreCase = false
            )

            cameraController?.scanning = false
            binding?.finderView?.run {
                animator?.cancel()
                val emptyOffset = DimenScaler.scale(
                    resId = R.dimen.dp_1,
                    factor = 8,
                    add = 0.5f
                )

                pulseOffset = emptyOffset.toInt()
                strokePaint.color = 0xFF18D47C.toInt()
                invalidate()
            }

            lifecycleScope.launchWhenResumed {
                handleScannedCode(this@QRScanActivity, output)
            }
        } else {
            cameraController?.scanning = false
            binding?.finderView?.run {
                animator?.cancel()
                val emptyOffset = DimenScaler.scale(
                    resId = R.dimen.dp_1,
                    factor = 8,
                    add = 0.5f
                )

                pulseOffset = emptyOffset.toInt()
                strokePaint.color = 0xFFF0821C.toInt()
                invalidate()
            }

            ToastUtil.showToastResourceDuration(
                this,
                2132017200,
                Toast.LENGTH_SHORT
            )

            (this.binding as ActivityQrScanBinding?)?.finderView?.postDelayedCancelable(
                delayMillis = 3000L,
                action = QRScanResetAction(this)
            )
        }
    }

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(
            R.layout.act_qr_scan,
            null,
            false
        )

        val id = R.id.actionBar
        val idBar: ActionBarLayout = (
                StringDecoder.findChildViewById(
                    R.id.actionBar,
                    root
                ) as ActionBarLayout?
                ) ?: run {
            NullPointerException(
                StringDecoder.decode("") +
                        root.resources.getResourceName(id)
            ).let { throw it }
        }

        val id1 = R.id.finderView
        val finderView: QRFinderView = (
                StringDecoder.findChildViewById(
                    R.id.finderView,
                    root
                ) as QRFinderView?
                ) ?: run {
            NullPointerException(
                StringDecoder.decode("") +
                        root.resources.getResourceName(id1)
            ).let { throw it }
        }

        val id2 = R.id.guideLine
        val binding2: Guideline = (
                StringDecoder.findChildViewById(
                    R.id.guideLine,
                    root
                ) as Guideline?
                ) ?: run {
            NullPointerException(
                StringDecoder.decode("") +
                        root.resources.getResourceName(id2)
            ).let { throw it }
        }

        val id3 = R.id.llHelp
        val binding3: ShapeLinearLayout = (
                StringDecoder.findChildViewById(
                    R.id.llHelp,
                    root
                ) as ShapeLinearLayout?
                ) ?: run {
            NullPointerException(
                StringDecoder.decode("") +
                        root.resources.getResourceName(id3)
            ).let { throw it }
        }

        val id4 = R.id.llWarning
        val binding4: ShapeLinearLayout = (
                StringDecoder.findChildViewById(
                    R.id.llWarning,
                    root
                ) as ShapeLinearLayout?
                ) ?: run {
            NullPointerException(
                StringDecoder.decode("") +
                        root.resources.getResourceName(id4)
            ).let { throw it }
        }

        val id5 = R.id.previewView
        val previewView: PreviewView = (
                StringDecoder.findChildViewById(
                    R.id.previewView,
                    root
                ) as PreviewView?
                ) ?: run {
            NullPointerException(
                StringDecoder.decode("") +
                        root.resources.getResourceName(id5)
            ).let { throw it }
        }

        val id6 = R.id.safeLayout
        val safeLayout: SafeAreaLayout = (
                StringDecoder.findChildViewById(
                    R.id.safeLayout,
                    root
                ) as SafeAreaLayout?
                ) ?: run {
            NullPointerException(
                StringDecoder.decode("") +
                        root.resources.getResourceName(id6)
            ).let { throw it }
        }

        val id7 = R.id.smallBanner
        val smallBanner: SmallBannerLayout = (
                StringDecoder.findChildViewById(
                    R.id.smallBanner,
                    root
                ) as SmallBannerLayout?
                ) ?: run {
            NullPointerException(
                StringDecoder.decode("") +
                        root.resources.getResourceName(id7)
            ).let { throw it }
        }

        val id8 = R.id.tvHelp
        val tvHelp: TextView = (
                StringDecoder.findChildViewById(
                    R.id.tvHelp,
                    root
                ) as TextView?
                ) ?: run {
            NullPointerException(
                StringDecoder.decode("") +
                        root.resources.getResourceName(id8)
            ).let { throw it }
        }

        val id9 = R.id.tvTip
        val tvTip: TextView = (
                StringDecoder.findChildViewById(
                    R.id.tvTip,
                    root
                ) as TextView?
                ) ?: run {
            NullPointerException(
                StringDecoder.decode("") +
                        root.resources.getResourceName(id9)
            ).let { throw it }
        }

        val binding = ActivityQrScanBinding(
            root as FrameLayout,
            idBar,
            finderView,
            previewView,
            safeLayout,
            smallBanner,
            tvHelp,
            tvTip
        )

        return binding
    }

    override fun onAdClicked() {
        AdState.setState(Pair(true, sharedKey))
        Logger.logJoined(
            StringDecoder.decode(""),
            *arrayOf(StringDecoder.decode(""), sharedKey)
        )
    }

    override fun onAdClose() {}

    override fun onBackPressed() {
        val skipAnimation = if (!StringDecoder.remoteConfigEnabled) {
            StringDecoder.skipAdTransition
        } else {
            val stored = PrefsWrapper
                .getInt(
                    StringDecoder.decode(""),
                    -1
                )

            if (stored == -1) StringDecoder.skipAdTransition else stored == 1
        }

        if (skipAnimation) {
            super.onBackPressed()

            return
        }

        val adSource = BackPressAdSource
        if (adSource.isProviderLoaded()) {
            if (PermissionGuard.checkAndRequestPermissions(
                    this,
                    supportFragmentManager,
                    true
                ).not() && RateUsLogic.tryShowRateUs(this, 0, true)
            ) {
                DebugTrace.logEvent(
                    StringDecoder.decode(
                        ""
                    )
                )

                return
            }

            adSource.requestAd(this)
            BackPressAdSource.reloadIfStale(adSource)
        } else {
            DebugTrace.logEvent(
                StringDecoder.decode(
                    ""
                )
            )

            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityHooks.onCreate(this)

        // Compares a fragment of the app signature with the expected value,
        // alternating between a partial prefix check and a full comparison
        try {
            val signature = SignatureGuard.signatureOf(this).substring(1705, 1736)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "a8c21d6a6c7415b8aaba81009020301".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = SignatureGuard.random.nextInt(0, actual.size / 2)
                var matches = true
                for (index in 0..last) {
                    if (actual[index] != expected[index]) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }

        // Initialize permission requester
        permissionRequester = PermissionUtils.registerPermissionLauncher(this)
        AppLog.logTagged(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )

        DebugTrace.logEvent(
            StringDecoder.decode(
                ""
            ) + savedInstanceState?.getBoolean(
                StringDecoder.decode(
                    ""
                )
            )
        )

        (binding as ActivityQrScanBinding?)?.actionBar?.setTitle(
            2132017630
        )

        (binding as ActivityQrScanBinding?)?.safeLayout?.ignoreInsets = true

        (binding as ActivityQrScanBinding?)?.safeLayout?.let {
            it.post(
                SafeAreaInsetsRunnable(it)
            )
        }

        // Set underline for tvHelp
        (binding as ActivityQrScanBinding?)?.tvHelp?.let {
            val build = SpannableStringBuilder()
            val spannable = UnderlineSpan()
            val start = build.length
            build.append(androidx.activity.ResourceText.getString(2132017199))
            build.setSpan(
                spannable,
                start,
                build.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            it.text = SpannedString(build)
        }

        (binding as ActivityQrScanBinding?)?.tvHelp?.setOnClickListener(
            QRScanHelpClickListener(this)
        )

        (binding as ActivityQrScanBinding?)?.tvTip?.let {
            val text = androidx.activity.ResourceText.getString(2132017923)
            it.post(
                TaskRunnable(
                    2,
                    Layout.Alignment.ALIGN_CENTER,
                    it,
                    text
                )
            )
        }

        val permissions = if (PermissionUtils.isAndroid12OrLater()) {
            arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        } else {
            arrayOf(StringDecoder.decode(""))
        }

        val allPermissionsGranted = permissions.all { permission ->
            PermissionUtils.hasPermission(this, permission)
        }

        // Request camera permission
        if (allPermissionsGranted) {
            requestCameraPermission()
        } else {
            (binding as ActivityQrScanBinding?)?.actionBar?.postDelayedCancelable(
                delayMillis = 150L,
                action = QRScanLaunchAction(this)
            )
        }

        App.appModule?.connectionState?.observe(this) {
            if (it.not()) {
                ToastUtil.showToastResourceDuration(
                    this,
                    R.string.connection_receive_msg,
                    Toast.LENGTH_SHORT
                )
            }
        }

        // Load ad with banner layout
        val bannerLayout = (binding as ActivityQrScanBinding?)?.smallBanner
        val bannerManager = BannerManager(
            MainBannerAdSource.instance,
            null
        )
        bannerManager.loadBanner(
            this,
            this,
            bannerLayout,
            1,
            StringDecoder.decode(
                ""
            )
        )
    }

    override fun onDestroy() {
        cameraController?.apply {
            scanning = false
            sensorHelper?.let { helper ->
                val manager = helper.sensorManager
                if (manager != null && helper.listener != null) {
                    manager.unregisterListener(helper)
                }
            }

            analyzer?.close()
            cameraFuture?.run {
                try {
                    get().unbindAll()
                } catch (e: Exception) {
                    Log.e(AppLog.defaultTag, Log.getStackTraceString(e))
                }
            }
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        DebugTrace.logEvent(
            StringDecoder.decode(
                ""
            )
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        DebugTrace.logEvent(
            StringDecoder.decode(
                ""
            )
        )
    }

    override fun setMuted(active: Boolean) {
        finish()
        PrefsWrapper.putBoolean(
            StringDecoder.decode(""),
            true
        )

        Logger.logJoined(
            StringDecoder.decode(""),
            *arrayOf(StringDecoder.decode(""), sharedKey)
        )
    }
}
