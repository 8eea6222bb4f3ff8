package app.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ads.AdState
import ads.banner.PermissionGuard
import ads.banner.ReportTask
import app.ui.base.BaseBottomSheet
import app.common.AppLog
import app.common.AppState
import app.common.Logger
import app.databinding.KeepAliveGuideBinding
import app.view.ext.DebouncedClickListener
import app.view.ext.postDelayedCancelable
import app.view.ext.setGone
import app.view.ext.setVisible
import app.permission.PermissionManager
import app.permission.PermissionManagerProvider
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.appclient.common.RateUsLogic
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.PermissionCheckItemView
import app.bluetooth.sync.SyncState
import wearos.smart.watch.bt.sync.notifier.R

class KeepAliveGuideDialog(
    val guideState: GuideState = GuideState.DefaultState
) : BaseBottomSheet<KeepAliveGuideBinding>() {

    var returningFromSettings = false
    var allPermissionsGranted = false

    /**
     * 查找第一个未满足的权限 item（Protected 优先于 AutoStart）
     */
    fun findUncheckedPermissionItem(): PermissionCheckItemView? {
        if (binding?.permissionProtected?.isVisible == true && binding?.permissionProtected?.isChecked != true) return binding?.permissionProtected
        if (binding?.permissionAutoStart?.isVisible == true && binding?.permissionAutoStart?.isChecked != true) return binding?.permissionAutoStart
        return null
    }

    /**
     * 返回当前状态码（供日志使用）
     */
    fun getStateCode(): String = when (guideState) {
        GuideState.DefaultState -> util.StringDecoder.decode("")
        GuideState.ProtectedState -> util.StringDecoder.decode("")
        GuideState.AttentionState -> util.StringDecoder.decode("")
    }

    /**
     * 状态未保存时尝试显示评分框；未显示且连接就绪时，延迟 50ms 投递 ReportTask
     */
    fun maybeShowRateUs(activity: FragmentActivity) {
        if (this.isStateSaved) return
        if (RateUsLogic.tryShowRateUs(activity)) return

        val appModule = App.appModule ?: return
        if (appModule.stateLiveData.value != SyncState.Ready || appModule.clientVersion <= 0) return
        val sv = appModule.clientVersion
        val tag = util.StringDecoder.decode("")
        AppState.getMainHandler().postDelayed(ReportTask(sv, activity), 50L)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): KeepAliveGuideBinding =
        KeepAliveGuideBinding.inflate(inflater, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AdState.dialogShowing = false
        Logger.logJoined(util.StringDecoder.decode(""), util.StringDecoder.decode(""), getStateCode(), util.StringDecoder.decode(""))
        val state = guideState
        if (state == GuideState.AttentionState) {
            if (allPermissionsGranted) { // 所有权限已授予，拉起评分框
                val activity = activity
                if (activity != null) {
                    AppLog.logAndPersistTagged(util.StringDecoder.decode(""), TAG)
                    maybeShowRateUs(activity)
                }
            } else {
                KeepAliveGuideDialog(GuideState.ProtectedState).show(parentFragmentManager, util.StringDecoder.decode(""))
            }
        } else if (state == GuideState.ProtectedState) {
            val activity = activity
            if (activity != null) {
                AppLog.logAndPersistTagged(util.StringDecoder.decode(""), TAG)
                maybeShowRateUs(activity)
            }
        } else if (state == GuideState.DefaultState) {
            val activity = activity
            if (activity != null) {
                AppLog.logAndPersistTagged(util.StringDecoder.decode("") + isStateSaved, TAG)
                maybeShowRateUs(activity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!returningFromSettings) return
        returningFromSettings = false

        val pendingItem = findUncheckedPermissionItem()
        if (pendingItem == null) {
            dismissInternal()
        } else {
            if (pendingItem == binding?.permissionProtected) {
                binding?.permissionProtected?.setChecked(true)
            } else if (pendingItem == binding?.permissionAutoStart) {
                binding?.permissionAutoStart?.setChecked(true)
            }
        }

        val protectedGranted =
            binding?.permissionProtected?.isVisible != true || binding?.permissionProtected?.isChecked == true
        val autoStartGranted =
            binding?.permissionAutoStart?.isVisible != true || binding?.permissionAutoStart?.isChecked == true
        if (protectedGranted && autoStartGranted) {
            PermissionManagerProvider.getInstance().resetCache(context)
            PermissionGuard.serviceRunning = false
            allPermissionsGranted = true
            binding?.tvAction?.postDelayedCancelable(600) {
                dismissInternal()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        PermissionGuard.permissionAsked = true
        AppLog.logAndPersistTagged(util.StringDecoder.decode("") + PermissionGuard.permissionAsked, TAG)
        AdState.dialogShowing = true
        super.show(manager, tag)
        Logger.logJoined(util.StringDecoder.decode(""), util.StringDecoder.decode(""), getStateCode())
    }

    override fun shouldCancelOnTouchOutside(): Boolean = false

    override fun shouldCancelOnBack(): Boolean {
        if (guideState == GuideState.DefaultState) return false
        if ((this as Any) is OtherGuideDialog) return false
        return true
    }

    override fun bindViews() {
        binding?.ivClose?.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                dismissInternal()
            }
        })

        binding?.tvAction?.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                val pendingItem = findUncheckedPermissionItem()
                if (pendingItem == null) {
                    dismissInternal()
                    return
                }
                if (pendingItem == binding?.permissionProtected) {
                    Logger.logJoined(util.StringDecoder.decode(""), util.StringDecoder.decode(""), getStateCode(), util.StringDecoder.decode(""))
                    if (!isViewReady() || binding?.permissionProtected?.isChecked == true) return
                    returningFromSettings = true
                    AdState.markLeavingApp()
                    PermissionManager.markProtectPermissionApplied(activity)
                    PermissionManager.getInstance().showGuide(activity, PermissionManager.getInstance().protectPermissionInfo)
                } else if (pendingItem == binding?.permissionAutoStart) {
                    Logger.logJoined(util.StringDecoder.decode(""), util.StringDecoder.decode(""), getStateCode(), util.StringDecoder.decode(""))
                    if (!isViewReady() || binding?.permissionAutoStart?.isChecked == true) return
                    returningFromSettings = true
                    AdState.markLeavingApp()
                    PermissionManager.getInstance().showGuide(activity, PermissionManager.getInstance().autoStartPermissionInfo)
                    PermissionManager.markAutoPermissionApplied(activity)
                }
            }
        })

        allPermissionsGranted = false
        val barLevelInfo = PermissionManager.getInstance().hasProtectInfo()
        context?.let {
            PermissionManager.markAutoPermissionApplied(it)
        }
        if (barLevelInfo) {
            binding?.permissionProtected?.setVisible()
        } else {
            binding?.permissionProtected?.setGone()
        }
        binding?.permissionAutoStart?.setGone()

        binding?.permissionProtected?.let { item ->
            val pb = item.binding
            pb.ivIcon.setImageResource(R.drawable.ic_protect)
            pb.tvTitle.setText(2132017604)
            item.setChecked(false)
        }

        if (guideState == GuideState.DefaultState) {
            binding?.ivClose?.setGone()
            binding?.ivTitle?.setImageResource(R.mipmap.img_protectapp)
            binding?.tvTitle?.setText(2132017845)
            binding?.tvSubTitle?.text = util.StringDecoder.getString(2132017846, util.StringDecoder.getString(2132017842))
        } else if (guideState == GuideState.AttentionState) {
            binding?.ivClose?.setVisible()
            binding?.ivTitle?.setImageResource(R.mipmap.img_protect_attention)
            binding?.tvTitle?.text = util.StringDecoder.getString(2132017549, util.StringDecoder.getString(2132017842))
            binding?.tvSubTitle?.text = util.StringDecoder.getString(2132017846, util.StringDecoder.getString(2132017842))
        } else if (guideState == GuideState.ProtectedState) {
            binding?.ivClose?.setVisible()
            binding?.ivTitle?.setImageResource(R.mipmap.img_protect_attention)
            binding?.tvTitle?.setText(2132017882)
            binding?.tvSubTitle?.setText(2132017844)
        }
    }

    companion object {
        private val TAG: String
            get() = util.StringDecoder.decode("")
    }
}
