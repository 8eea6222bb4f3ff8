/*
 * Runnable that opens the home screen, then dismisses the given PermissionGuideDialog.
 */
package app.dialog

class DialogDismissTask(private val instance: PermissionGuideDialog) : Runnable {
    override fun run() {
        PermissionGuideDialog.openHomeScreen(instance)
        instance.dismissInternal()
    }
}
