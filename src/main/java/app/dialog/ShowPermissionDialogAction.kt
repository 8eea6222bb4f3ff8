package app.dialog

import app.bluetooth.sync.PermissionUtils
import app.helpers.LongCompare
import util.StringDecoder

class ShowPermissionDialogAction(private val fragment: PermissionGuideDialog) : () -> Unit {
    override fun invoke() {
        LongCompare.onFalse(LongCompare.onTrue(PermissionUtils.isAndroid12OrLater(), LogResumeAction), LogStartupAction)
        fragment.retry()
        PermissionGuideDialog(PermissionGuideType.FollowUp).show(
            fragment.parentFragmentManager,
            StringDecoder.decode("")
        )
    }
}
