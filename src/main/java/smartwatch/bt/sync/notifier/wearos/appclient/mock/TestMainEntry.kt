package smartwatch.bt.sync.notifier.wearos.appclient.mock

import app.actions.BranchedEventAction
import app.actions.ClearDataAction
import app.actions.ConfigureOptionsAndShowLambda
import app.actions.CrashAction
import app.actions.DelayedLoadingHideLambda
import app.actions.ForwardStringCallback
import app.actions.InputDialogFragment
import app.actions.LaunchScreenAction
import app.actions.LaunchStatusCoroutineAction
import app.actions.LaunchThreeAction
import app.actions.NoOpEntry
import app.actions.OpenAdEntryAction
import app.actions.OpenAdInspectorAction
import app.actions.OpenConnectingAction
import app.actions.OpenConnectingScreen
import app.actions.OpenConnectingStateAction
import app.actions.OpenConnectingStateWithIntentAction
import app.actions.OpenDevicesSearchAction
import app.actions.OpenDevicesSearchModeTwoAction
import app.actions.OpenFeatureAction
import app.actions.OpenLanguagePickerLambda
import app.actions.OpenNotifierLambda
import app.actions.OpenPermissionGuideAction
import app.actions.OpenPermissionGuideAction2
import app.actions.OpenSettingsAction
import app.actions.OpenThemeActivityAction
import app.actions.OpenVibrationSettingAction
import app.actions.PickRequestLambda
import app.actions.RegisterCacheDurationListenerAction
import app.actions.RegisterIntervalListenerAction
import app.actions.ResetRateUsState
import app.actions.ResetSettingsAction
import app.actions.ResetStateAction
import app.actions.SendEventDefaultLambda
import app.actions.SendEventOneLambda
import app.actions.SendEventTwoLambda
import app.actions.SendEventZeroLambda
import app.actions.SendFirstCommandAction
import app.actions.SendNamedCommandAction
import app.actions.SendPayloadAction
import app.actions.SendSecondCommandAction
import app.actions.SendSimpleCommandAction
import app.actions.SetFlagAndToastAction
import app.actions.ShowAndSetValueAction
import app.actions.ShowChoiceDialog
import app.actions.ShowDebugOptionsSheet
import app.actions.ShowDialogAction
import app.actions.ShowDialogActionB
import app.actions.ShowDialogResource
import app.actions.ShowErrorToast
import app.actions.ShowFragmentAction
import app.actions.ShowLoadingTextLambda
import app.actions.ShowMainOptionsSheet
import app.actions.ShowMessageAction
import app.actions.ShowMessageWithPrefsLambda
import app.actions.ShowNotification
import app.actions.ShowOptionsSheet
import app.actions.ShowSettingsFragmentLambda
import app.actions.ShowSingleChoiceDialog
import app.actions.ShowToastAction
import app.actions.ShowToastAction2
import app.actions.ShowToastMessage
import app.actions.ShowToastResource
import app.actions.ShowTwoOptionSheet
import app.actions.StartSync
import app.actions.ToggleFlagAction
import app.actions.ToggleFlagAction2
import app.actions.ToggleMessageLambda
import app.actions.ToggleMessagePairLambda
import app.actions.ToggleSettingAction
import app.actions.ToggleStateAction
import app.actions.ToggleStateAction2
import adapter.AppInfoAdapter
import ads.AdState
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.base.RecyclerHolder
import app.common.AppLog
import app.common.PrefsWrapper
import app.config2.RemoteConfig
import databinding.ActTestEntryBinding
import dialog.SelectOneAction
import holder.BaseViewHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import markers.ActivityMarker
import observer.ActivityObserver
import app.bluetooth.sync.PermissionUtils
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.ActionBarLayout
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.IapBuyLoading
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.IapStartLoading
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.SafeGridLayoutManager
import smartwatch.bt.sync.notifier.wearos.uikit.common.SafeAreaLayout
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeTextView
import app.splash.SplashFragment
import app.view.ext.postDelayedCancelable
import app.view.ext.setGone
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

@ActivityMarker
class TestMainEntry : RecyclerHolder<ActTestEntryBinding>() {

    lateinit var activity: TestMainEntry
    lateinit var items: ArrayList<ActionItem>
    lateinit var bridge: PermissionUtils.Companion.PermissionRequester
    /** Controls the soft keyboard and system bars of this screen's window. */
    val inputController: WindowInsetsControllerCompat
        get() = WindowCompat.getInsetsController(window, window.decorView)
    data class State(val value: Int = DEFAULT_STATE)

    companion object {
        const val DEFAULT_STATE = 0

        fun enableTestMode(entry: TestMainEntry) = with(PrefsWrapper) {
            putInt(1, StringDecoder.decode(""))
            SplashFragment.isNewSession = true
        }

        fun configureAnalytics(entry: TestMainEntry) = with(PrefsWrapper) {
            putBoolean(StringDecoder.decode(""), true)
            putInt(0, StringDecoder.decode(""))
            putBoolean(StringDecoder.decode(""), false)
        }

        fun configureDialog(entry: TestMainEntry, onResult: (String) -> Unit) {
            val fragment = InputDialogFragment().apply {
                onCancel = LaunchStatusCoroutineAction(entry)
                onSubmit = ForwardStringCallback(onResult)
            }
            fragment.showAs(StringDecoder.decode(""))
        }

        fun restartApp(entry: TestMainEntry) {
            entry.finishAffinity()
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0) // Hard reset

            throw RuntimeException(StringDecoder.decode(""))
        }

        fun logTestEvent(entry: TestMainEntry) = with(PrefsWrapper) {
            putInt(1, StringDecoder.decode(""))
        }

    }

    override fun createBinding(): ActTestEntryBinding {
        val rootView = layoutInflater.inflate(R.layout.act_test_entry, null, false)
        val actionBarLayout = ViewBindings.findChildViewById<ActionBarLayout>(rootView, R.id.actionBarLayout)
        val buyLoading = ViewBindings.findChildViewById<IapBuyLoading>(rootView, R.id.buyLoading)
        val list = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.list)
        val startLoading = ViewBindings.findChildViewById<IapStartLoading>(rootView, R.id.startLoading)
        val topCover = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.topCover)
        val tvLog = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvLog)
        val tvTest = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvTest)

        if (actionBarLayout == null) {
            val resName = rootView.resources.getResourceName(R.id.actionBarLayout)
            throw NullPointerException(StringDecoder.decode("") + resName)
        }

        if (buyLoading == null) {
            val resName = rootView.resources.getResourceName(R.id.buyLoading)
            throw NullPointerException(StringDecoder.decode("") + resName)
        }

        if (list == null) {
            val resName = rootView.resources.getResourceName(R.id.list)
            throw NullPointerException(StringDecoder.decode("") + resName)
        }

        if (startLoading == null) {
            val resName = rootView.resources.getResourceName(R.id.startLoading)
            throw NullPointerException(StringDecoder.decode("") + resName)
        }

        if (topCover == null) {
            val resName = rootView.resources.getResourceName(R.id.topCover)
            throw NullPointerException(StringDecoder.decode("") + resName)
        }

        if (tvLog == null) {
            val resName = rootView.resources.getResourceName(R.id.tvLog)
            throw NullPointerException(StringDecoder.decode("") + resName)
        }

        if (tvTest == null) {
            val resName = rootView.resources.getResourceName(R.id.tvTest)
            throw NullPointerException(StringDecoder.decode("") + resName)
        }

        val binding = ActTestEntryBinding(
            rootView as SafeAreaLayout,
            actionBarLayout,
            buyLoading,
            list,
            startLoading,
            topCover,
            tvLog
        )
        return binding
    }

    private val stateFlow = MutableStateFlow(State())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = this.binding ?: return
        binding.actionBarLayout?.setTitle(StringDecoder.decode(""))
        bridge = PermissionUtils.registerPermissionLauncher(this)
        activity = this
        items = arrayListOf(
            ActionItem(StringDecoder.decode(""), Color.YELLOW, action = OpenAdEntryAction(activity)),
            ActionItem(StringDecoder.decode(""), Color.YELLOW, action = OpenAdInspectorAction(activity)),
            ActionItem(StringDecoder.decode(""), Color.YELLOW, action = BranchedEventAction(activity)),

            ActionItem(StringDecoder.decode(""), Color.YELLOW, action = ToggleStateAction2(activity)),
            ActionItem(StringDecoder.decode(""), Color.YELLOW, action = ConfigureOptionsAndShowLambda(activity)),

            ActionItem(StringDecoder.decode(""), Color.YELLOW, action = ToggleFlagAction2(activity)),
            ActionItem(StringDecoder.decode(""), Color.YELLOW, action = StartSync),
            ActionItem(StringDecoder.decode(""), action = ShowToastMessage(activity)),
            ActionItem(StringDecoder.decode(""), action = ResetSettingsAction(activity)),
            ActionItem(StringDecoder.decode(""), action = ToggleFlagAction(activity)),
            ActionItem(StringDecoder.decode(""), Color.RED, action = CrashAction(activity)),
            ActionItem(StringDecoder.decode(""), Color.GREEN, action = ShowOptionsSheet(activity)),

            ActionItem(StringDecoder.decode(""), Color.GREEN, action = ShowMainOptionsSheet(activity)),
            ActionItem(StringDecoder.decode(""), Color.GREEN, action = ShowDebugOptionsSheet(activity)),
            ActionItem(StringDecoder.decode(""), Color.GREEN, action = ShowTwoOptionSheet(activity)),

            ActionItem(StringDecoder.decode(""), action = ShowNotification(activity)),
            ActionItem(StringDecoder.decode(""), action = NoOpEntry(activity)),
            ActionItem(StringDecoder.decode(""), action = ClearDataAction(activity)),
            ActionItem(StringDecoder.decode(""), action = RegisterIntervalListenerAction(activity)),
            ActionItem(StringDecoder.decode(""), action = RegisterCacheDurationListenerAction(activity)),

            ActionItem(StringDecoder.decode(""), action = ShowDialogAction(activity)),
            ActionItem(StringDecoder.decode(""), action = ShowDialogActionB(activity)),
            ActionItem(StringDecoder.decode(""), action = ShowSettingsFragmentLambda(activity)),
            ActionItem(StringDecoder.decode(""), action = ShowMessageWithPrefsLambda(activity)),
            ActionItem(StringDecoder.decode(""), action = PickRequestLambda(activity)),
            ActionItem(StringDecoder.decode(""), action = OpenNotifierLambda),
            ActionItem(StringDecoder.decode(""), action = ShowFragmentAction(activity)),
            ActionItem(StringDecoder.decode(""), action = OpenSettingsAction),
            ActionItem(StringDecoder.decode(""), action = LaunchThreeAction),
            ActionItem(StringDecoder.decode(""), action = ShowToastAction2(activity)),
            ActionItem(StringDecoder.decode(""), action = ShowToastResource(activity)),
            ActionItem(StringDecoder.decode(""), action = ResetRateUsState(activity)),

            ActionItem(StringDecoder.decode(""), action = OpenConnectingScreen(activity)),
            ActionItem(StringDecoder.decode(""), action = OpenConnectingStateAction(activity)),
            ActionItem(StringDecoder.decode(""), action = OpenConnectingStateWithIntentAction(activity)),
            ActionItem(StringDecoder.decode(""), action = OpenPermissionGuideAction(activity)),
            ActionItem(StringDecoder.decode(""), action = OpenPermissionGuideAction2(activity)),

            ActionItem(StringDecoder.decode(""), action = SendFirstCommandAction),
            ActionItem(StringDecoder.decode(""), action = SendSecondCommandAction),
            ActionItem(StringDecoder.decode(""), action = OpenConnectingAction(activity)),
            ActionItem(StringDecoder.decode(""), action = OpenLanguagePickerLambda(activity)),
            ActionItem(StringDecoder.decode(""), action = SendEventDefaultLambda),
            ActionItem(StringDecoder.decode(""), action = SendEventZeroLambda),
            ActionItem(StringDecoder.decode(""), action = SendEventOneLambda),
            ActionItem(StringDecoder.decode(""), action = SendEventTwoLambda),
            ActionItem(StringDecoder.decode(""), action = LaunchScreenAction),
            ActionItem(StringDecoder.decode(""), action = OpenDevicesSearchAction(activity)),
            ActionItem(StringDecoder.decode(""), action = OpenDevicesSearchModeTwoAction(activity)),
            ActionItem(StringDecoder.decode(""), action = ShowSingleChoiceDialog(activity)),
            ActionItem(StringDecoder.decode(""), action = ShowChoiceDialog(activity)),
            ActionItem(StringDecoder.decode(""), action = ShowToastAction(activity)),
            ActionItem(StringDecoder.decode(""), action = OpenThemeActivityAction(activity)),
            ActionItem(StringDecoder.decode(""), action = OpenVibrationSettingAction(activity)),
            ActionItem(StringDecoder.decode(""), action = ToggleSettingAction(activity)),
            ActionItem(StringDecoder.decode(""), action = SendNamedCommandAction),
            ActionItem(StringDecoder.decode(""), action = ResetStateAction(activity)),
            ActionItem(StringDecoder.decode(""), action = SendSimpleCommandAction),
            ActionItem(StringDecoder.decode(""), action = SendPayloadAction(activity)),
            ActionItem(StringDecoder.decode(""), action = SetFlagAndToastAction(activity)),
            ActionItem(StringDecoder.decode(""), action = DelayedLoadingHideLambda(activity)),

            ActionItem(StringDecoder.decode(""), action = ShowLoadingTextLambda(activity)),
            ActionItem(StringDecoder.decode(""), action = ToggleMessageLambda(activity)),
            ActionItem(StringDecoder.decode(""), action = ToggleMessagePairLambda(activity)),
            ActionItem(StringDecoder.decode(""), action = ToggleStateAction(activity)),

            ActionItem(StringDecoder.decode(""), action = OpenFeatureAction),
            ActionItem(StringDecoder.decode(""), action = ShowMessageAction(activity)),
            ActionItem(StringDecoder.decode(""), action = ShowAndSetValueAction(activity)),
            ActionItem(StringDecoder.decode(""), action = ShowDialogResource(activity)),
            ActionItem(StringDecoder.decode(""), action = ShowErrorToast(activity))
        )

        val list = binding.list
        list?.layoutManager = SafeGridLayoutManager(activity)
        list?.adapter = ActionAdapter(items)
        val topCover = binding.topCover
        topCover?.postDelayedCancelable(800L) {
            val binding3 = this.binding ?: return@postDelayedCancelable
            val topCover2 = binding3.topCover ?: return@postDelayedCancelable
            topCover2.setGone()
        }
        lifecycleScope.launch {
            stateFlow.collectLatest {
                AppLog.enabled
                StringDecoder.decode("")
                StringDecoder.decode("") + it
            }
        }
        ActivityObserver(this)
    }

    inner class ActionAdapter(
        list: ArrayList<ActionItem>,
    ) : AppInfoAdapter<ActionItem, BaseViewHolder>(list) {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder {
            return BaseViewHolder(parent, R.layout.item_test_entry)
        }

        override fun onBindViewHolder(
            holder: BaseViewHolder,
            pos: Int,
            item: ActionItem?,
        ) {
            val baseHolder = holder as BaseViewHolder
            val i = item

            if (i != null) {
                baseHolder.setText(R.id.tvAction, i.label)
                baseHolder.itemView.setOnClickListener { i.action() }
                (baseHolder.getView(R.id.tvAction) as ShapeTextView).setShapeSolidColor(i.color)
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        binding?.tvLog?.let { log ->
            log.text = StringDecoder.decode("") + RemoteConfig.getTimestamp() +
                StringDecoder.decode("") + "21070" +
                StringDecoder.decode("") + "21110" +
                StringDecoder.decode("") +
                PrefsWrapper.getInt(StringDecoder.decode(""), -1) +
                StringDecoder.decode("") +
                PrefsWrapper.getInt(StringDecoder.decode(""), -1)
        }
        if (AdState.shouldShowDialog) {
            AdState.shouldShowDialog = false
            SelectOneAction().apply {
                setOnDismiss {
                }
                show(supportFragmentManager, StringDecoder.decode(""))
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.enabled
        StringDecoder.decode("")
        StringDecoder.decode("")
    }


    data class ActionItem(
        val label: String,
        val color: Int = 0xFF00DDFF.toInt(),
        val action: () -> Unit,
    ) {
        constructor(label: String, action: () -> Unit) : this(label, 0xFF00DDFF.toInt(), action)
    }
}
