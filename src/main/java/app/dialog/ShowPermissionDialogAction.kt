package app.dialog

import app.bluetooth.sync.PermissionUtils
import ext.ifTrue
import ext.orElse
import util.StringDecoder

class ShowPermissionDialogAction(private val fragment: PermissionGuideDialog) : () -> Unit {
    override fun invoke() {
        PermissionUtils.isAndroid12OrLater().ifTrue(LogResumeAction).orElse(LogStartupAction)
        fragment.dismissSafely()
        PermissionGuideDialog(UiState.Empty).show(
            fragment.parentFragmentManager,
            StringDecoder.decode("")
        )
    }
}
