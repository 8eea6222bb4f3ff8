package app.tasks

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.text.Layout
import android.view.View
import androidx.appcompat.widget.w1_2
import app.bluetooth.sync.ConnectionManager
import app.bluetooth.sync.SyncState
import app.camera.BaseSheet
import app.camera.CameraController.CameraState
import app.camera.CameraController.OpenListener
import app.common.Logger
import app.common.PrefsWrapper
import app.compat.LocaleListHolder
import app.compat.PlatformLocaleList
import app.compat.SdkChecks
import app.content.ContentSwitcher
import app.core.DebugTrace
import app.databinding.IapLayoutHolder
import app.executor.ExecutorHolder
import app.progress.ProgressTicker
import app.session.AppSession
import app.text.AlignedTextRunnable
import app.ui.handlers.ConnectingClickListener
import app.view.ext.setGone
import app.view.ext.setInvisible
import app.view.ext.setVisible
import com.amplifyframework.storage.s3.operation.AWSS3StoragePathGetPresignedUrlOperation
import com.amplifyframework.storage.s3.operation.AWSS3StoragePathUploadInputStreamOperation
import com.amplifyframework.storage.s3.operation.AWSS3StorageUploadInputStreamOperation
import com.google.android.material.sidesheet.SideSheetBehavior
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ConnectingStateActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.IAPActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.IapStartLoading
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

class DispatchRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Pushes the stored app locales to the framework once, then enables the
            // metadata holder service component.
            0 -> {
                val ctx = target as Context
                if (Build.VERSION.SDK_INT >= 33) {
                    val name = ComponentName(ctx, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    if (ctx.packageManager.getComponentEnabledSetting(name) != 1) {
                        val resolved: LocaleListHolder
                        if (SdkChecks.isAtLeast33()) {
                            var localeManager: Any? = null
                            for (ref in AppLocalesResolver.delegates) {
                                val delegate = ref.get() ?: continue
                                val context = delegate.findContext() ?: continue
                                localeManager = context.getSystemService("locale")
                                break
                            }
                            resolved = if (localeManager != null) {
                                LocaleListHolder(
                                    PlatformLocaleList(
                                        AppLocalesResolver.LocaleManagerAccess.currentLocales(localeManager)
                                    )
                                )
                            } else {
                                LocaleListHolder.EMPTY
                            }
                        } else {
                            resolved = AppLocalesResolver.requestedLocales ?: LocaleListHolder.EMPTY
                        }
                        if (resolved.locales.isEmpty()) {
                            val tag = LocaleStorage.storedTag(ctx)
                            val lm = ctx.getSystemService("locale")
                            if (lm != null) {
                                AppLocalesResolver.LocaleManagerAccess.apply(
                                    lm,
                                    AppLocalesResolver.LocaleListAccess.toLocaleList(tag)
                                )
                            }
                        }
                        ctx.packageManager.setComponentEnabledSetting(name, 1, 1)
                    }
                }
                AppLocalesResolver.initialized = true
            }
            1 -> (target as w1_2).a()
            2 -> (target as BaseSheet).pending.forEach { it.b() }
            3 -> {
                val listener = target as OpenListener
                if (listener.outer.state == CameraState.PENDING_OPEN) listener.outer.handlePending(false)
            }
            4 -> { val h = target as ExecutorHolder; ExecutorHolder.pool; h.release() }
            5 -> AWSS3StoragePathGetPresignedUrlOperation.a(target as AWSS3StoragePathGetPresignedUrlOperation)
            6 -> AWSS3StoragePathUploadInputStreamOperation.c(target as AWSS3StoragePathUploadInputStreamOperation)
            7 -> AWSS3StorageUploadInputStreamOperation.b(target as AWSS3StorageUploadInputStreamOperation)
            8 -> (target as ContentSwitcher).ready = true
            9 -> (target as com.google.android.exoplayer2.ui.b_2).f(false)
            10 -> (target as ProgressTicker).animator.start()
            11 -> {
                val cb = target as SideSheetBehavior<*>.c_2
                cb.b = false
                val sheet = cb.`this$0`
                val dragHelper = sheet.i
                if (dragHelper != null && dragHelper.isSettling) cb.a(cb.a)
                else if (sheet.h == 2) sheet.s(cb.a)
            }
            12 -> {
                val cm = target as ConnectionManager
                cm.notifyChannel?.let { handler ->
                    handler.sendDisconnect()
                    cm.notifyChannel?.close()
                }
            }
            13 -> {
                val activity = target as ConnectingStateActivity
                if (activity.startTimeMillis > 0) {
                    DebugTrace.log(
                        StringDecoder.decode("") +
                            (System.currentTimeMillis() - activity.startTimeMillis) +
                            StringDecoder.decode("")
                    )
                }
                activity.displayState = SyncState.Ready
                Logger.logWithSuffix(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    activity.originSource,
                    AppSession.label
                )
                val hideIcon = if (StringDecoder.prefOverrideEnabled) {
                    val v = PrefsWrapper.getInt(StringDecoder.decode(""), -1)
                    when (v) {
                        -1 -> StringDecoder.defaultFlag
                        1 -> true
                        else -> false
                    }
                } else StringDecoder.defaultFlag
                if (hideIcon) {
                    (activity.layoutHolder as IapLayoutHolder?)?.iconView?.setGone()
                } else {
                    (activity.layoutHolder as IapLayoutHolder?)?.iconView?.setVisible()
                }
                (activity.layoutHolder as IapLayoutHolder?)?.subtitleView?.setVisible()
                (activity.layoutHolder as IapLayoutHolder?)?.actionLayout?.setInvisible()
                (activity.layoutHolder as IapLayoutHolder?)?.actionButton?.setVisible()
                (activity.layoutHolder as IapLayoutHolder?)?.progressIndicator?.setGone()
                (activity.layoutHolder as IapLayoutHolder?)?.videoView?.setVisible()
                (activity.layoutHolder as IapLayoutHolder?)?.statusImage?.setGone()
                (activity.layoutHolder as IapLayoutHolder?)?.titleView?.setText(2132017856)
                (activity.layoutHolder as IapLayoutHolder?)?.titleView?.let { tv ->
                    val txt = androidx.activity.o_2.b(2132017856)
                    val align = Layout.Alignment.ALIGN_CENTER
                    tv.post(AlignedTextRunnable(2, align, tv, txt))
                }
                (activity.layoutHolder as IapLayoutHolder?)?.subtitleView?.setText(2132017857)
                (activity.layoutHolder as IapLayoutHolder?)?.subtitleView?.let { tv ->
                    val txt = androidx.activity.o_2.b(2132017857)
                    val align = Layout.Alignment.ALIGN_CENTER
                    tv.post(AlignedTextRunnable(3, align, tv, txt))
                }
                (activity.layoutHolder as IapLayoutHolder?)?.videoView?.play(R.raw.watch_connecting_success, false, null)
                (activity.layoutHolder as IapLayoutHolder?)?.actionButton?.setOnClickListener(ConnectingClickListener(activity))
            }
            14 -> {
                val activity = target as HomeActivity
                activity.updateConsent()
            }
            15 -> {
                val activity = target as IAPActivity
                activity.binding?.scrollView?.scrollTo(0, 0)
            }
            else -> {
                val widget = target as IapStartLoading
                widget.setVisibility(View.GONE)
                widget.setAlpha(1.0f)
            }
        }
    }
}
