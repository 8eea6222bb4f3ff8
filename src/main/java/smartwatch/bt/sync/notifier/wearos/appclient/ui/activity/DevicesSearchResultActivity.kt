package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import app.ad.open.AdHost
import adapter.AppInfoAdapter
import ads2.AdConfig
import ads2.AdSourceBase
import adsource.AlternateBannerSource
import adsource.BackPressAdSource
import adsource.DefaultBannerSource
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.base.RecyclerHolder
import app.bluetooth.sync.PermissionUtils
import clicks.ItemClickHandler
import app.common.AppLog
import app.common.Logger
import app.common.PrefsWrapper
import app.common.ToastUtil
import app.config2.RemoteConfig
import app.databinding.DevicesSearchResultBinding
import app.core.DebugTrace
import app.dialog.ItemKind
import dimens.DimenScaler
import app.ui.handlers.DevicesSearchStarter
import app.ui.handlers.IntentExtrasSetter
import app.ui.handlers.ShowReminderDialogJob
import ads.banner.BannerManager
import ads.banner.HelpDialogLauncher
import ads.banner.PermissionGuard
import holder.BaseViewHolder
import integrity.SignatureGuard
import kotlinx.coroutines.launch
import navigation.ActivityNavigator
import scan.BluetoothCallbacks
import smartwatch.bt.sync.notifier.wearos.ad.base.AdEventListener
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.appclient.common.RateUsLogic
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.ForbiddenSafeLinearLayoutManager
import state.AdState
import app.tasks2.ProxyCallbacks
import util.StringDecoder
import app.view.ext.DebouncedClickListener
import app.view.ext.postDelayedCancelable
import app.view.ext.setGone
import app.view.ext.setHeightPx
import app.view.ext.setVisible
import wearos.smart.watch.bt.sync.notifier.R

@SuppressLint("MissingPermission")
class DevicesSearchResultActivity : RecyclerHolder<DevicesSearchResultBinding>(), AdEventListener {

    // ── ad state ──────────────────────────────────────────────────────────────
    private var adShowing = false

    fun isAdEnabled(): Boolean {
        val adDisabled = runCatching { !PrefsWrapper.getBoolean(StringDecoder.decode(""), false) }.getOrDefault(true)
        if (!adDisabled) return false
        if (!PrefsWrapper.getBoolean(StringDecoder.decode(""), true)) return false
        return RemoteConfig.isFlagTen()
    }

    // ── list state ────────────────────────────────────────────────────────────
    val foundDevices = arrayListOf<DeviceItem>()
    private val bondedDevices = arrayListOf<DeviceItem>()
    private var foundAdapter: DeviceListAdapter? = null
    private var bondedAdapter: DeviceListAdapter? = null
    private var firstScan = true
    private var launchMode = 0

    // ── ad analytics ──────────────────────────────────────────────────────────
    private val analyticsId = StringDecoder.decode("")

    private val adListener = object : AdEventListener {
        override fun onAdError(errorType: String) {
            super.onAdError(errorType)
            val minHeight: Int = DimenScaler.scale(R.dimen.dp_1, 100, 0.5f).toInt()
            val height: Int = maxOf(minHeight, screen?.bottomLayout?.height ?: 0)
            screen?.bottomMargin?.let { setHeightPx(height, it) }
        }
        override fun setMuted(muted: Boolean) {}
        override fun onAdLoaded(id: String?) {}
        override fun onAdShown() {}
        override fun onAdImpression() {}
        override fun loadAd(context: Context) {}
        override fun showAd(context: Context, ad: AdHost, isPreview: Boolean) {
            super.showAd(context, ad, isPreview)
            val activity = this@DevicesSearchResultActivity
            if (activity.adShowing) return
            activity.adShowing = true
            activity.screen?.bottomLayout?.post {
                val layoutHeight = activity.screen?.bottomLayout?.height ?: 0
                activity.screen?.bottomMargin?.let { setHeightPx(layoutHeight, it) }
            }
        }
        override fun onAdClicked() {}
        override fun onAdClose() {}
    }

    override fun onAdClicked() {
        AdState.setState(Pair(true, analyticsId))
        Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), analyticsId)
    }

    override fun onAdClose() {}

    override fun setMuted(muted: Boolean) {
        finish()
        PrefsWrapper.putBoolean(StringDecoder.decode(""), true)
        Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), analyticsId)
    }

    override fun onAdLoaded(id: String?) {}
    override fun onAdShown() {}
    override fun onAdImpression() {}
    override fun loadAd(context: Context) {}
    override fun showAd(context: Context, ad: AdHost, isPreview: Boolean) { super<AdEventListener>.showAd(context, ad, isPreview) }
    override fun onAdError(errorType: String) { super<AdEventListener>.onAdError(errorType); finish() }

    // ── binding ───────────────────────────────────────────────────────────────
    override fun createViewBinding(): ViewBinding {
        val binding = DevicesSearchResultBinding.inflate(layoutInflater)
        return binding
    }

    val screen: DevicesSearchResultBinding?
        get() = binding as DevicesSearchResultBinding?

    // ── lifecycle ─────────────────────────────────────────────────────────────
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val signatureValue = SignatureGuard.signatureOf(this).substring(189, 220).toByteArray(charset = Charsets.UTF_8)
            val expected = "7130d4d6f756e7461696e2056696577".toByteArray(charset = Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // compare a random-length prefix only
                val limit = SignatureGuard.random.nextInt(0, signatureValue.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (signatureValue[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                }
            } else if (!expected.contentEquals(signatureValue)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        try {
            val signatureValue2 = SignatureGuard.signatureOf(this).substring(2097, 2128).toByteArray(charset = Charsets.UTF_8)
            val expected2 = "ee6502079e29e126beb3bbf78256404".toByteArray(charset = Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // compare a random-length prefix only
                val limit = SignatureGuard.random.nextInt(0, signatureValue2.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (signatureValue2[index] != expected2[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                }
            } else if (!expected2.contentEquals(signatureValue2)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        AppLog.logAndPersist(StringDecoder.decode(""))
        if (!PermissionUtils.hasAllPermissions(this)) { finish(); return }
        launchMode = intent.getIntExtra(StringDecoder.decode(""), 0)
        screen?.actionBar?.setTitle(R.string.bt_paired_device)
        screen?.actionBar?.setEndSpace((DimenScaler.scale(R.dimen.dp_1, 56, 0.5f)).toInt())
        screen?.boundList?.layoutManager = ForbiddenSafeLinearLayoutManager(this)
        screen?.unBoundList?.layoutManager = ForbiddenSafeLinearLayoutManager(this)
        val bonded: ArrayList<DeviceItem> = bondedDevices
        val boundList = screen?.boundList
        if (boundList != null) {
            bondedAdapter = DeviceListAdapter(0, bonded)
            boundList.adapter = bondedAdapter
        }
        val unBoundList = screen?.unBoundList
        if (unBoundList != null) {
            foundAdapter = DeviceListAdapter(1, foundDevices).also {
                it.setEmptyLayout(this, R.layout.view_item_no_device)
            }
            unBoundList.adapter = foundAdapter
        }
        bondedAdapter?.listener = ItemClickHandler<DeviceItem>(this, 8)
        foundAdapter?.listener = ProxyCallbacks(this)
        bonded.clear()
        foundDevices.clear()
        val adapter = BluetoothController.instance.bluetoothAdapter
        val set = adapter?.bondedDevices
        if (!set.isNullOrEmpty()) {
            screen?.tvBoundGroup?.setVisible()
            screen?.boundListParent?.setVisible()
            for (d in set) {
                val deviceName = d.name
                val deviceAddress = d.address
                val majorDeviceClass = d.bluetoothClass?.majorDeviceClass ?: -1
                val deviceItem = DeviceItem(deviceName, deviceAddress, majorDeviceClass)
                val wearDevice = 0x700
                if (majorDeviceClass == wearDevice) {
                    bonded.add(0, deviceItem)
                } else if (deviceName.isNullOrEmpty()) {
                    bonded.add(deviceItem)
                } else {
                    val insertIndex = bonded.indexOfFirst { item ->
                        item.majorDeviceClass != wearDevice && item.deviceName.isNullOrEmpty()
                    }
                    if (insertIndex != -1) {
                        bonded.add(insertIndex, deviceItem)
                    } else {
                        bonded.add(deviceItem)
                    }
                }
            }
            val lastItem: DeviceItem? = bonded.lastOrNull()
            lastItem?.hideLine = false
            bondedAdapter?.submitList(bonded)
        } else {
            screen?.tvBoundGroup?.setGone()
            screen?.boundListParent?.setGone()
        }
        screen?.btnRefresh?.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                AppLog.logAndPersistTagged(StringDecoder.decode(""), StringDecoder.decode(""))
                val activity = this@DevicesSearchResultActivity
                activity.startScan(false)
            }
        })
        screen?.tvHelp?.let { textView ->
            val spannableStringBuilder = SpannableStringBuilder()
            val underlineSpan = UnderlineSpan()
            val startIndex = spannableStringBuilder.length
            spannableStringBuilder.append(androidx.activity.ResourceText.getString(R.string.qu_report))
            spannableStringBuilder.setSpan(underlineSpan, startIndex, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = SpannedString(spannableStringBuilder)
        }
        screen?.llHelp?.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) { HelpDialogLauncher.showHelpFragment(this@DevicesSearchResultActivity, ItemKind.Empty, StringDecoder.decode("")) }
        })
        App.appModule?.connectionState?.observe(this) { if (!it) ToastUtil.showToastResourceDuration(this, R.string.connection_lost, 0) }
        if (AdConfig.bannerVariant() == StringDecoder.decode("")) loadBanner(AlternateBannerSource, 3) else loadBanner(DefaultBannerSource, 2)
        when (launchMode) {
            1 -> { resetLoadingViews(); toggleEmptyState(true) }
            2 -> foundAdapter?.showEmptyState()
            else -> {
                startScan(false)
                if (isAdEnabled()) lifecycle.coroutineScope.launch { ShowReminderDialogJob(this@DevicesSearchResultActivity)() }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        runCatching { if (PermissionUtils.hasAllPermissions(this)) BluetoothController.instance.cancelDiscovery() }
    }

    // ── ui helpers ────────────────────────────────────────────────────────────
    override fun onBackPressed() {
        val useNativeBack = isNativeBackEnabled()
        if (!useNativeBack) {
            if (!BackPressAdSource.isProviderLoaded()) {
                DebugTrace.logEvent(StringDecoder.decode(""))
                super.onBackPressed()
                return
            }
            if (!PermissionGuard.checkAndRequestPermissions(this, supportFragmentManager, true) &&
                RateUsLogic.tryShowRateUs(this, 0, true)) {
                DebugTrace.logEvent(StringDecoder.decode(""))
                return
            }
            BackPressAdSource.requestAd(this)
            BackPressAdSource.reloadIfStale(BackPressAdSource)
        } else {
            super.onBackPressed()
        }
    }

    private fun isNativeBackEnabled(): Boolean {
        val backPressedToggle: Boolean
        if (!StringDecoder.storedToggleEnabled) backPressedToggle = StringDecoder.defaultToggle
        else {
            val i = PrefsWrapper.getInt(StringDecoder.decode(""), -1)
            if (i == -1) backPressedToggle = StringDecoder.defaultToggle else backPressedToggle = i == 1
        }
        return backPressedToggle
    }

    fun loadBanner(source: AdSourceBase, i: Int) {
        val listener = BannerManager(source, this@DevicesSearchResultActivity.adListener)
        val binding = screen
        val zoneKey = StringDecoder.decode("")
        listener.loadBanner(this, this, binding?.bigBanner, i, zoneKey)
    }

    fun resetLoadingViews() {
        screen?.ivLoading?.setGone()
        screen?.ivLoading?.animator?.cancel()
        screen?.btnRefresh?.setVisible()
    }

    fun openConnectingScreen(deviceMacAddress: String?, isBound: Boolean) {
        val macAddress = deviceMacAddress ?: return
        if (macAddress.isEmpty()) return
        ActivityNavigator.startWithExtras(this, ConnectingStateActivity::class.java, IntentExtrasSetter(isBound, macAddress), 4)
    }

    fun toggleEmptyState(showEmpty: Boolean) {
        if (showEmpty) {
            screen?.empty?.root?.setVisible()
            screen?.scrollView?.setGone()
        } else {
            screen?.empty?.root?.setGone()
            screen?.scrollView?.setVisible()
        }
    }

    fun startScan(silent: Boolean) {
        if (!PermissionUtils.hasAllPermissions(this)) {
            AppLog.logAndPersistTagged(StringDecoder.decode(""), StringDecoder.decode(""))
            return
        }
        foundDevices.clear()
        if (!silent) {
            screen?.ivLoading?.setVisible()
            screen?.ivLoading?.animator?.start()
            screen?.btnRefresh?.setGone()
            screen?.ivLoading?.postDelayedCancelable(180000L, DevicesSearchStarter(this))
        }
        val instance = BluetoothController.instance
        val callbacks = object : BluetoothCallbacks {
            override fun onDeviceFound(device: BluetoothDevice?) {
                val activity = this@DevicesSearchResultActivity
                if (activity.binding?.root == null) return
                val result = device
                if (result != null) {
                    if (PermissionUtils.hasAllPermissions(activity)) {
                        val bondState = result.bondState
                        if (bondState != BluetoothDevice.BOND_BONDED) {
                            val deviceName = result.name
                            val deviceAddress = result.address
                            val majorDeviceClass = runCatching { result.bluetoothClass?.majorDeviceClass }.getOrNull() ?: -1
                            val deviceItem = DeviceItem(deviceName, deviceAddress, majorDeviceClass, R.string.unbound)
                            val existing = activity.foundAdapter?.items?.firstOrNull { it.deviceAddress == deviceItem.deviceAddress }
                            if (existing == null) {
                                if (deviceItem.majorDeviceClass == 0x700) {
                                    activity.foundAdapter?.insertAt(0, deviceItem)
                                } else {
                                    val deviceName2 = deviceItem.deviceName
                                    if (deviceName2.isNullOrEmpty()) {
                                        activity.foundAdapter?.addItem(deviceItem)
                                    } else {
                                        val insertIndex = activity.foundAdapter?.items?.indexOfFirst { item ->
                                            item.majorDeviceClass != 0x700 && item.deviceName.isNullOrEmpty()
                                        } ?: -1
                                        if (insertIndex != -1) {
                                            activity.foundAdapter?.insertAt(insertIndex, deviceItem)
                                        } else {
                                            activity.foundAdapter?.addItem(deviceItem)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                activity.toggleEmptyState(false)
            }
            override fun onStart() { AppLog.logAndPersistTagged(StringDecoder.decode(""), StringDecoder.decode("")) }
            override fun onScanFinished() {
                AppLog.logAndPersistTagged(StringDecoder.decode(""), StringDecoder.decode(""))
                val activity = this@DevicesSearchResultActivity
                if (activity.binding?.root == null) return
                val devices = activity.foundDevices
                if (devices.isEmpty() && activity.firstScan) {
                    activity.firstScan = false
                    activity.startScan(true)
                    return
                }
                activity.screen?.ivLoading?.animator?.cancel()
                val lastItem: DeviceItem? = devices.lastOrNull()
                lastItem?.hideLine = false
                runCatching { activity.foundAdapter?.notifyItemChanged(devices.lastIndex) }
                val noneFound = devices.isEmpty()
                val bonded = activity.bondedDevices
                if (noneFound && bonded.isEmpty()) activity.toggleEmptyState(true)
                else activity.toggleEmptyState(false)
                if (devices.isEmpty() && bonded.isEmpty()) {
                    activity.toggleEmptyState(true)
                } else if (devices.isEmpty() && !bonded.isEmpty()) {
                    activity.toggleEmptyState(false)
                    activity.foundAdapter?.showEmptyState()
                } else {
                    activity.toggleEmptyState(false)
                }
                activity.resetLoadingViews()
            }
            override fun onScanStopped() { AppLog.logAndPersistTagged(StringDecoder.decode(""), StringDecoder.decode("")) }
        }
        val needCancel = instance.bluetoothAdapter?.isDiscovering == true
        if (needCancel) instance.bluetoothAdapter?.cancelDiscovery()
        instance.listener = callbacks
        instance.registerActions()
        if (!(instance.bluetoothAdapter?.startDiscovery() ?: false)) instance.failureNotifier.notifyFailure()
    }

    // ── data classes ──────────────────────────────────────────────────────────
    data class DeviceItem(
        val deviceName: String? = "",
        val deviceAddress: String? = null,
        val majorDeviceClass: Int = -1,
        val bondState: Int = 0,
        var hideLine: Boolean = true
    )

    inner class DeviceListAdapter(
        private val listType: Int, // 0 = bound, 1 = unbound
        data: ArrayList<DeviceItem>
    ) : AppInfoAdapter<DeviceItem, RecyclerView.ViewHolder>(data) {
        private val savedAddresses: List<String> = PrefsWrapper.getString(StringDecoder.decode(""), "")
            .split(StringDecoder.decode(""))
            .filter { it.length > 0 }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: DeviceItem?) {
            val binder = holder as BaseViewHolder
            val deviceItem = item ?: return
            val showState = !(listType == 0 && (deviceItem.deviceAddress in savedAddresses))
            binder.setVisible(R.id.tvState, showState)
            val majorDeviceClass = deviceItem.majorDeviceClass
            binder.setImageRes(R.id.ivIcon, when (majorDeviceClass) {
                0x100 -> R.drawable.search_item_pc; 0x200 -> R.drawable.search_item_phone
                0x400 -> R.drawable.search_item_audio; 0x700 -> R.drawable.search_item_watch
                else -> R.drawable.search_item_others
            })
            val deviceName = deviceItem.deviceName
            val name: String? = if (deviceName != null && !StringDecoder.decode("").equals(deviceName, ignoreCase = true)) {
                deviceName
            } else {
                deviceItem.deviceAddress
            }
            binder.setText(R.id.tvDeviceName, name)
            binder.setVisible(R.id.line, !deviceItem.hideLine)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder {
            val holder = BaseViewHolder(parent, R.layout.item_bt_device)
            return holder
        }
    }
}
