package app.dialog

import app.bluetooth.sync.PermissionUtils
import ext.ifTrue
import ext.orElse
import util.StringDecoder

class PermissionRequestAction(
  private val fragment: PermissionGuideDialog, private val callback: UiState
) : () -> Unit {
  override fun invoke() {
    val permissions: Array<String>
    PermissionUtils.isAndroid12OrLater().ifTrue(LogStateAction(callback)).orElse(LogPermissionAction(callback))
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
