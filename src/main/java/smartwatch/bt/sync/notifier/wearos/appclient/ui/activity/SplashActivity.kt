package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import analytics.AnalyticsHost
import app.analytics.AnalyticsPlugin
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import app.ui.base.RecyclerHolder
import annotations.AdExcluded
import com.google.android.gms.ump.ConsentRequestParameters
import com.google.android.gms.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import app.common.AppState
import app.common.Logger
import app.common.PrefsWrapper
import config.ConfigStore
import consent.ConsentUpdateFailureListener
import consent.ConsentUpdateSuccessListener
import consent.GeneralConsentManager
import app.databinding.DualFrameBinding
import debugtools.DebugFlags
import decodecheck.DecoderCancelListener
import decodecheck.DecoderConfirmListener
import dev.rotech.decode.Decoder
import environment.EnvironmentCancelListener
import environment.EnvironmentCheck
import environment.EnvironmentConfirmListener
import environment.EnvironmentLog
import logging.EventLogHelper
import logging.ConsentLog
import navigation.ActivityNavigator
import ads.banner.PermissionGuard
import screen.ScreenSetup
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.appclient.common.RateUsLogic
import app.splash.SetReadyAndMaybeProceed
import app.splash.SplashFragment
import state.AdState
import app.view.ext.postDelayedCancelable
import app.core.DebugTrace
import tracking.AnalyticsSettings
import util.StringDecoder
import util.WindowAttributesCompat
import wearos.smart.watch.bt.sync.notifier.R

@SuppressLint("CustomSplashScreen")
@AdExcluded
class SplashActivity : RecyclerHolder<ViewBinding>(), AnalyticsHost {

    override fun isAdEnabled(): Boolean = false
    override fun onSkipped() {
    }

    override fun onReady() {
    }

    companion object ConsentInitializer {
        val intentExtraKey = StringDecoder.decode("")
        var consentRequested = false

        /**
         * Starts the debug tool, requests a consent information update (UMP, not tagged
         * as under the age of consent) and updates the rate-us launch counter.
         *
         * @param debugGeo runs again even when consent was already requested
         * @param activity host activity for the consent request
         */
        fun initialize(debugGeo: Boolean, activity: Activity) {
            if (consentRequested && !debugGeo) return

            val config = DebugFlags.Config()
            config.address = StringDecoder.decode("")
            config.simulatedPort = 1200
            try {
                DebugFlags.start(activity, config)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            StringDecoder.decode("")
            StringDecoder.decode("")
            val manager = GeneralConsentManager.getInstance()
            val listener = SplashConsentListener()
            val ctx = activity.applicationContext
            manager.listener = listener
            try {
                ConsentLog.getInstance().d("ConsentManager init...")
                val paramsBuilder = ConsentRequestParameters.Builder()
                paramsBuilder.setTagForUnderAgeOfConsent(false)
                val consentInformation = UserMessagingPlatform.getConsentInformation(ctx)
                manager.consentInformation = consentInformation
                consentInformation.requestConsentInfoUpdate(
                    activity,
                    paramsBuilder.build(),
                    ConsentUpdateSuccessListener(manager, ctx, listener),
                    ConsentUpdateFailureListener(ctx, listener)
                )
            } catch (e: Throwable) {
                ConsentLog.getInstance().e(e)
                e.message
                listener.onComplete()
            }
            if (RateUsLogic.isEligible) {
                val prefs = PrefsWrapper
                prefs.putInt(
                    prefs.getInt(StringDecoder.decode(""), 0) + 1,
                    StringDecoder.decode("")
                )
            }
            if (!RateUsLogic.isRateUsDone() && PrefsWrapper.getInt(StringDecoder.decode(""), 0) == 4) {
                RateUsLogic.markReminderShown(16)
            }
            consentRequested = true
        }
    }

    override fun createBinding(): ViewBinding =
        DualFrameBinding.inflate(layoutInflater, null, false)


    override fun proceedFragments() {
        val fList = supportFragmentManager.fragments
        for (fragment in fList) {
            if (fragment is SplashFragment) {
                DebugTrace.logEvent(StringDecoder.decode(""))
                fragment.proceedToNext(null)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        StringDecoder.decode("")
        StringDecoder.decode("")
        AppState.activities.size

        if (!isTaskRoot && intent != null) {
            val intentAction = intent?.action
            if (intent.hasCategory(StringDecoder.decode("")) && StringDecoder.decode(
                    ""
                ) == intentAction
            ) {
                finish()
                StringDecoder.decode("")
                StringDecoder.decode("")
                return
            }
        }

        if (AdState.returnToHome) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            AdState.returnToHome = false
            ActivityNavigator.navigate(this, HomeActivity::class.java)
            finish()
            return
        }

        val targetLink = StringDecoder.decode("")
        // Without the decoder: report the event and show a non-cancelable dialog instead of continuing.
        if (!Decoder.a) {
            val context: Context? = applicationContext
            val keys = arrayOf("content_type", "item_id")
            val values = arrayOf<Any?>("load zoe error", packageName)
            if (context != null) {
                if (AnalyticsSettings.enabledState == -1) {
                    AnalyticsSettings.enabledState = ConfigStore.getInt(context, null, "enable_analytics", 1)
                }
                if (AnalyticsSettings.enabledState == 1) {
                    try {
                        val params = Bundle()
                        for (index in 0 until 2) {
                            val value = values[index]
                            if (value is String) {
                                params.putString(
                                    AnalyticsSettings.sanitizeName(keys[index]),
                                    value.substring(0, Math.min(100, value.length))
                                )
                            } else if (value is Long) {
                                params.putLong(AnalyticsSettings.sanitizeName(keys[index]), value)
                            }
                        }
                        FirebaseAnalytics.getInstance(context)
                            .logEvent(AnalyticsSettings.sanitizeName("select_content"), params)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            val builder = AlertDialog.Builder(this)
            builder.setMessage(2132017611)
            builder.setPositiveButton(2132017181, DecoderConfirmListener(this, targetLink))
            builder.setNegativeButton(2132017180, DecoderCancelListener())
            builder.setCancelable(false)
            builder.create().show()
            return
        }

        // Environment check: a failed check shows a non-cancelable dialog and logs an event.
        EnvironmentLog.d(StringDecoder.decode("") + EnvironmentCheck.isDetected(this))
        val environmentOk: Boolean
        if (EnvironmentCheck.isDetected(this)) {
            EnvironmentLog.d(StringDecoder.decode(""))
            if (!EnvironmentCheck.isPermitted(this)) {
                EnvironmentLog.d(StringDecoder.decode(""))
                val builder = AlertDialog.Builder(this)
                builder.setMessage(2132017611)
                builder.setPositiveButton(2132017181, EnvironmentConfirmListener(this))
                builder.setNegativeButton(2132017180, EnvironmentCancelListener())
                builder.setCancelable(false)
                builder.create().show()
                environmentOk = false
            } else {
                EnvironmentLog.d(StringDecoder.decode(""))
                environmentOk = true
            }
        } else {
            environmentOk = true
        }
        if (!environmentOk) {
            Logger.log(
                StringDecoder.decode(""),
                *arrayOf(StringDecoder.decode(""), StringDecoder.decode(""))
            )
            return
        }

        PermissionGuard.serviceRunning = PermissionGuard.isServiceRunning(this)
        runCatching {
            App.instance.initFlutterEngine()
        }
        initialize(true, this)
        runCatching {
            if (Build.VERSION.SDK_INT >= 28) {
                val attributes = window.attributes
                WindowAttributesCompat.applyCutoutMode(attributes)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.attributes = attributes
            }
        }
        ScreenSetup.setUp(this)
        StringDecoder.decode("")
        StringDecoder.decode("")
        AnalyticsHost.activeHost = this
        AnalyticsPlugin.handler?.trackActivity(StringDecoder.decode(""), bundle != null) {}
        val _src = intent.getIntExtra(intentExtraKey, 0)
        AdState.openSource = _src
        AdState.fromSplash = true
        AdState.flowStep = 0
        AdState.flowTag = StringDecoder.decode("")
        if (_src == 1000) {
            EventLogHelper.logEncoded("HW8AaRRpCmEaaQhuOWMDaQRr", Logger, StringDecoder.decode(""))
        }

        val f = supportFragmentManager.findFragmentById(R.id.flContainer)
        DebugTrace.logEvent(StringDecoder.decode("") + f)
        if (f == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = SplashFragment::class.java.getConstructor().newInstance()
            fragment.arguments = null
            transaction.add(R.id.flContainer, fragment, StringDecoder.decode(""))
            transaction.commitAllowingStateLoss()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        DebugTrace.logEvent(StringDecoder.decode(""))
        AnalyticsHost.activeHost = null
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DebugTrace.logEvent(StringDecoder.decode(""))
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        val fList = supportFragmentManager.fragments
        for (fragment in fList) {
            if (fragment is SplashFragment) {
                DebugTrace.logEvent(StringDecoder.decode("") + hasWindowFocus)
                if (hasWindowFocus) {
                    fragment.attachAdCallback(StringDecoder.decode(""))
                }
                val requiresDelay = fragment.requiresDelay
                if (requiresDelay) {
                    fragment.skipDelay = hasWindowFocus
                    fragment.resumed = hasWindowFocus
                    if (!hasWindowFocus) {
                        val loader = fragment.loader
                        loader?.cancel()
                        continue
                    }
                    val initialized = fragment.activityReady
                    if (initialized) {
                        fragment.runPendingActions()
                        continue
                    }
                    val loader = fragment.loader
                    loader?.cancel()
                    fragment.activityReady = false
                    val binding = fragment.binding
                    val progressBar = binding?.progressBar
                    val result =
                        progressBar?.postDelayedCancelable(
                            fragment.minDelayMs,
                            SetReadyAndMaybeProceed(fragment)
                        )
                    fragment.loader = result
                }
            }
        }
    }


}
