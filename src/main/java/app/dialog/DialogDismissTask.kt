package app.dialog

class DialogDismissTask(private val instance: PermissionGuideDialog) : Runnable {
    override fun run() {
        instance.launchHome()
        instance.dismissInternal()
    }
}
