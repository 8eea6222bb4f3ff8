package app.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.underline
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.bluetooth.sync.PermissionUtils
import app.bridge.PermissionBridge
import app.common.AppLog
import app.common.Logger
import app.common.PrefsWrapper
import app.databinding.PermissionDialogBinding
import ext.ifTrue
import ext.orElse
import analytics.AnalyticsLogger
import dimens.DimenScaler as DimenHelper
import app.text.HtmlFormatter
import app.ui.base.BaseBottomSheet
import util.StringDecoder as AppUtils
import app.view.ext.DebouncedClickListener
import app.view.ext.gone
import app.view.ext.invisible
import app.view.ext.setHeightPx
import app.view.ext.setTopMarginPx
import app.view.ext.visible
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.cancel
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.LocationPermissionCheckList
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SuperHybridVideoView
import wearos.smart.watch.bt.sync.notifier.R

class PermissionGuideDialog(permissionState: UiState = UiState.Idle): BaseBottomSheet<PermissionDialogBinding>() {

    init {
        arguments = Bundle().apply { putInt(KEY_STATE, STATES.indexOf(permissionState)) }
    }

    /** Read from the arguments, which the system hands back when it recreates the sheet. */
    val permissionState by lazy { STATES[requireArguments().getInt(KEY_STATE)] }

    var permissionRequested = false
    var primaryAction: () -> Unit = {}
    var secondaryAction: () -> Unit = {}

    var pendingRunnable: Runnable? = null

    var permissionListener: PermissionUtils.Companion.PermissionRequester? = null
    var permissionBridge: PermissionBridge? = null

    fun checkAndRequest() {
        if (permissionRequested) return
        permissionRequested = true
        PrefsWrapper.putBoolean(AppUtils.decode(""), false)
        if (PermissionUtils.isNotificationListenerEnabled(
                context
            )
        ) {
            dismissSafely()
        } else {
            dismissSafely()
            PermissionGuideDialog(UiState.Empty).show(
                parentFragmentManager,
                AppUtils.decode("")
            )
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PermissionDialogBinding {
        val view = inflater.inflate(R.layout.dlg_ask_permissions, container, false)
        // Bind each child view; the id of the first one missing is reported.
        var missingId = R.id.bottomSpace
        val bottomSpace = AppUtils.findChildViewById(R.id.bottomSpace, view) as Space?
        if (bottomSpace != null) {
            missingId = R.id.btnAction
            val btnAction = AppUtils.findChildViewById(R.id.btnAction, view) as AppCompatTextView?
            if (btnAction != null) {
                missingId = R.id.ivMain
                val ivMain = AppUtils.findChildViewById(R.id.ivMain, view) as ImageView?
                if (ivMain != null) {
                    missingId = R.id.ivWarning
                    val ivWarning = AppUtils.findChildViewById(R.id.ivWarning, view) as AppCompatImageView?
                    if (ivWarning != null) {
                        missingId = R.id.permissionList
                        val permissionList =
                            AppUtils.findChildViewById(R.id.permissionList, view) as LocationPermissionCheckList?
                        if (permissionList != null) {
                            missingId = R.id.tvAction
                            val tvAction = AppUtils.findChildViewById(R.id.tvAction, view) as TextView?
                            if (tvAction != null) {
                                missingId = R.id.tvSubTitle
                                val tvSubTitle = AppUtils.findChildViewById(R.id.tvSubTitle, view) as TextView?
                                if (tvSubTitle != null) {
                                    missingId = R.id.tvTitle
                                    val tvTitle = AppUtils.findChildViewById(R.id.tvTitle, view) as TextView?
                                    if (tvTitle != null) {
                                        missingId = R.id.videoViewMain
                                        val videoViewMain =
                                            AppUtils.findChildViewById(R.id.videoViewMain, view) as SuperHybridVideoView?
                                        if (videoViewMain != null) {
                                            return PermissionDialogBinding(
                                                view as LinearLayoutCompat, bottomSpace, btnAction, ivMain,
                                                ivWarning, permissionList, tvAction, tvSubTitle, tvTitle, videoViewMain
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(
            AppUtils.decode("") + resourceName
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionListener = PermissionUtils.registerPermissionLauncher(this)
        permissionBridge = PermissionBridge(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleScope.cancel()
        pendingRunnable = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        LiveEventBus.get<Boolean>(AppUtils.decode("")).post(true)
    }

    override fun onResume() {
        super.onResume()
        binding?.videoViewMain?.resume()
        val ctx = context ?: return
        when {
            permissionState == UiState.Idle ||
                    permissionState == UiState.Loading ||
                    permissionState == UiState.Failed ||
                    permissionState == UiState.Done -> {
                if (PermissionUtils.hasAllPermissions(ctx)) {
                    checkAndRequest()
                }
            }
            permissionState == UiState.Empty ||
                    permissionState == UiState.Ready -> {
                if (PermissionUtils.isNotificationListenerEnabled(ctx)) {
                    dismissInternal()
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun bindViews() {
        when {
            permissionState == UiState.Empty -> {
                AnalyticsLogger.logEvent("HW8AaRRpCmEaaQhuOWEca1ZfQmhddw==", Logger, AppUtils.decode(""))
                binding?.tvAction?.text = buildSpannedString {
                    underline { append(util.StringDecoder.getString(2132017479)) }
                }
                binding?.tvTitle?.setText(2132017597)
                binding?.tvSubTitle?.text = HtmlFormatter.fromHtml(-1, AppUtils.getString(2132017907,
                        util.StringDecoder.getString(2132017906)))
                binding?.ivMain?.gone()
                binding?.videoViewMain?.visible()
                binding?.videoViewMain?.play(R.raw.notification_guide_dialog, true, null)
                primaryAction = NotificationStatePrimaryAction(this)
                secondaryAction = ShowDialogAction(this)
            }
            permissionState == UiState.Ready -> {
                AnalyticsLogger.logEvent("HW8AaRRpCmEaaQhuOWEca1VfQmhddw==", Logger, AppUtils.decode(""))
                binding?.tvAction?.text = buildSpannedString {
                    underline { append(util.StringDecoder.getString(2132017435)) }
                }
                binding?.ivWarning?.visible()
                binding?.tvTitle?.setText(2132017882)
                binding?.tvSubTitle?.text = HtmlFormatter.fromHtml(-1, util.StringDecoder.getString(2132017883))
                binding?.ivMain?.setImageResource(R.mipmap.head_up_notification_access)
                primaryAction = NotificationStatePrimaryAction(this)
                secondaryAction = DismissAction(this)
            }
            permissionState == UiState.Idle || permissionState == UiState.Loading -> {
                PermissionUtils.isAndroid12OrLater().ifTrue(LogStartAction).orElse(LogStopAction)
                if (permissionState == UiState.Loading) {
                    binding?.ivMain?.let { setHeightPx(DimenHelper.scale(R.dimen.dp_1, 213, 0.5f).toInt(), it) }
                    binding?.bottomSpace?.let { setHeightPx(DimenHelper.scale(R.dimen.dp_1, 12, 0.5f).toInt(), it) }
                    binding?.btnAction?.let { setTopMarginPx(DimenHelper.scale(R.dimen.dp_1, 21, 0.5f).toInt(), it) }
                    binding?.tvAction?.let { setTopMarginPx(DimenHelper.scale(R.dimen.dp_1, 12, 0.5f).toInt(), it) }
                    binding?.permissionList?.visible()
                    binding?.btnAction?.setText(2132017405)
                    if (PermissionUtils.hasAllPermissions(context)) {
                        binding?.permissionList?.locationItem?.gone()
                    }
                }
                binding?.tvAction?.text = buildSpannedString {
                    underline { append(util.StringDecoder.getString(2132017479)) }
                }
                binding?.tvTitle?.setText(2132017597)

                binding?.tvSubTitle?.text = if (PermissionUtils.isAndroid12OrLater()) {
                    HtmlFormatter.fromHtml(-1, AppUtils.getString(2132017902, util.StringDecoder.getString(2132017901)))
                } else if (permissionState == UiState.Loading) {
                    HtmlFormatter.fromHtml(-1, util.StringDecoder.getString(2132017897))
                } else {
                    HtmlFormatter.fromHtml(-1, AppUtils.getString(2132017896, util.StringDecoder.getString(2132017895)))
                }

                binding?.ivMain?.visible()
                binding?.videoViewMain?.gone()
                binding?.ivMain?.setImageResource(R.mipmap.pair_guide_2)
                primaryAction = if (permissionState == UiState.Loading &&
                    !(binding?.permissionList?.deviceChecked ?: true)) {
                    LaunchSettingsAction(this)
                } else {
                    PermissionRequestAction(this, permissionState)
                }
                secondaryAction = ShowPermissionDialogAction(this)
            }
            permissionState == UiState.Failed -> {
                PermissionUtils.isAndroid12OrLater().ifTrue(LogRetryAction).orElse(ReportEventAction)

                var gpsDisableState = false
                if (!PermissionUtils.isAndroid12OrLater() && !PermissionUtils.isLocationEnabled(context)) {
                    binding?.ivMain?.let { setHeightPx(DimenHelper.scale(R.dimen.dp_1, 213, 0.5f).toInt(), it) }
                    binding?.bottomSpace?.let { setHeightPx(DimenHelper.scale(R.dimen.dp_1, 12, 0.5f).toInt(), it) }
                    binding?.btnAction?.let { setTopMarginPx(DimenHelper.scale(R.dimen.dp_1, 21, 0.5f).toInt(), it) }
                    binding?.tvAction?.let { setTopMarginPx(DimenHelper.scale(R.dimen.dp_1, 12, 0.5f).toInt(), it) }
                    binding?.permissionList?.visible()
                    binding?.ivWarning?.visible()
                    binding?.btnAction?.setText(2132017405)
                    if (PermissionUtils.hasAllPermissions(context)) {
                        binding?.permissionList?.locationItem?.gone()
                    }
                    gpsDisableState = true
                }

                binding?.tvAction?.text = buildSpannedString {
                    underline { append(util.StringDecoder.getString(2132017435)) }
                }
                binding?.tvTitle?.setText(2132017882)
                binding?.tvSubTitle?.text = HtmlFormatter.fromHtml(-1, util.StringDecoder.getString(2132017881))
                binding?.ivMain?.setImageResource(
                    if (PermissionUtils.isAndroid12OrLater()) R.mipmap.head_up_nearby_access
                    else R.mipmap.head_up_location_access
                )

                primaryAction = if (gpsDisableState &&
                    !(binding?.permissionList?.deviceChecked ?: true)) {
                    LaunchSettingsAction(this)
                } else {
                    PermissionRequestAction(this, permissionState)
                }

                secondaryAction = FailedStateSecondaryAction(this)
            }
            permissionState == UiState.Done -> {
                PermissionUtils.isAndroid12OrLater().ifTrue(AnalyticsLogAction).orElse(ReportEventAction)
                binding?.tvAction?.text = buildSpannedString {
                    underline { append(util.StringDecoder.getString(2132017435)) }
                }
                binding?.tvTitle?.setText(2132017882)
                binding?.tvSubTitle?.text = HtmlFormatter.fromHtml(-1, util.StringDecoder.getString(2132017881))
                binding?.videoViewMain?.visible()
                binding?.ivMain?.invisible()
                binding?.ivWarning?.visible()

                val videoView = if (PermissionUtils.isAndroid12OrLater()) R.raw.nearby_permission
                else R.raw.location_permission

                binding?.videoViewMain?.play(videoView, true, null)
                primaryAction = DoneStatePrimaryAction(this)
                secondaryAction = FailedStateSecondaryAction(this)
            }
        }
        binding?.btnAction?.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(v: View) {
                    primaryAction.invoke()
                }
            }
        )

        binding?.tvAction?.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(v: View) {
                    secondaryAction.invoke()
                }
            }
        )

        binding?.videoViewMain?.setZOrders(true)
    }

    override fun onCancelled(dialog: DialogInterface) {
        super.onCancelled(dialog)
        secondaryAction.invoke()
    }

    companion object {
        private const val KEY_STATE = "state"

        /** The states, in the order whose index the arguments keep. */
        private val STATES = listOf(UiState.Loading, UiState.Ready, UiState.Empty, UiState.Failed, UiState.Idle, UiState.Done)

        @JvmStatic
        fun openHomeScreen(dialog: PermissionGuideDialog) {
            AppLog.logTagged(AppUtils.decode(""), AppUtils.decode(""))
            runCatching {
                val intent = Intent(dialog.activity, HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                dialog.startActivity(intent)
                dialog.pendingRunnable = null
            }.exceptionOrNull()?.printStackTrace()
        }
    }
}
