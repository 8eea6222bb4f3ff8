package app.dialog

import app.bluetooth.sync.PermissionUtils
import ext.LongCompare
import util.StringDecoder

class PermissionRequestAction(
  private val fragment: PermissionGuideDialog, private val callback: UiState
) : () -> Unit {
  override fun invoke() {
    val permissions: Array<String>
    LongCompare.orElse(
        LongCompare.ifTrue(PermissionUtils.isAndroid12OrLater(), LogStateAction(callback)),
        LogPermissionAction(callback),
    )
    permissions = if (PermissionUtils.isAndroid12OrLater()) {
      arrayOf(
          StringDecoder.decode(""),
          StringDecoder.decode(""),
          StringDecoder.decode("")
      )
    } else {
      arrayOf(
          StringDecoder.decode(""),
          StringDecoder.decode("")
      )
    }
    fragment.permissionListener?.requestPermissions(
        permissions, PermissionRetryAction(fragment),
        PermissionResultHandler2(fragment, permissions, callback)
    )
  }
}
