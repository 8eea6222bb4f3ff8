package app.dialog

import app.common.PrefsWrapper
import app.bluetooth.sync.PermissionUtils
import util.StringDecoder

class PermissionResultHandler2(
  private val fragment: PermissionGuideDialog, private val permissions: Array<String>,
  private val callback: UiState
) : (Array<out String>) -> Unit {
  override fun invoke(grantResults: Array<out String>) {
    if (fragment.isViewReady()) {
      val activity = fragment.requireActivity()
      val permissionsToRequest =
        PermissionUtils.shouldRequestPermissions(activity, permissions)
      if (permissionsToRequest) {
        PrefsWrapper.putBoolean(StringDecoder.decode(""), true)
      }
      if (callback == UiState.Failed) {
        fragment.checkAndRequest()
      } else if (permissionsToRequest) {
        PrefsWrapper.putBoolean(StringDecoder.decode(""), true)
        fragment.dismissSafely()
        val desDialogFragment = PermissionGuideDialog(UiState.Done)
        desDialogFragment.show(
            fragment.parentFragmentManager,
            StringDecoder.decode("")
        )
      } else {
        fragment.dismissSafely()
        val desDialogFragment = PermissionGuideDialog(UiState.Failed)
        desDialogFragment.show(
            fragment.parentFragmentManager, StringDecoder.decode("")
        )
      }
    }
  }
}
