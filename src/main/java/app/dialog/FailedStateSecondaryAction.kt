package app.dialog

/** Leaves the location/nearby step for the next one ([PermissionGuideDialog.checkAndRequest]). */
class FailedStateSecondaryAction(private val dialog: PermissionGuideDialog) : () -> Unit {
    override fun invoke() {
        dialog.checkAndRequest()
    }
}
