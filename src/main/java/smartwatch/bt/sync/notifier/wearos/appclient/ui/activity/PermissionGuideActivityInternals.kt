package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

// Cut from PermissionGuideActivity (kept out of the build): calls to members declared nowhere in
// the project or its libraries (hooks.ActivityHooks; onPageOpen and BtPermissionCheckDelegate).
import hooks.ActivityHooks

// onCreate, after super.onCreate:
        ActivityHooks.onCreate(this)
// onCreate, when the saved state has checkPending set, after permissionList.checkPermissions():
            viewBinding?.tabTitle?.post { onPageOpen(BtPermissionCheckDelegate()) }
