package app.dialog

class PermissionRetryAction(private val fragment: PermissionGuideDialog) : () -> Unit {
  override fun invoke() {
    fragment.checkAndRequest()
  }
}
