/*
 * Receives the SKU query status and list. It logs the status with the first item, hides the
 * content layout, and hands the list to the activity for display.
 */
package app.ui.handlers

import app.common.AppLog
import app.billing.IapLog
import app.view.ext.ViewExtensions
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.IAPActivity
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import util.StringDecoder

class IapSkuCallback(
    private val activity: IAPActivity
) : (Int, List<SkuItem>?) -> Unit {

    override fun invoke(status: Int, list: List<SkuItem>?) {
        // getOrNull keeps a null or empty list from throwing, and the log then shows null. For
        // example, status 0 with an empty list logs the prefix followed by "0,null".
        val logText = StringBuilder()
            .append(StringDecoder.decode("AnURcgtTIlVOcxJjBWUcc0dsVHZXbDo="))
            .append(status)
            .append(',')
            .append(list?.getOrNull(0))
            .toString()

        AppLog.logTagged(logText, IapLog.TAG)

        val binding = activity.binding
        binding?.contentLayout?.let { ViewExtensions.setGone(it) }

        // The list is passed on unchanged, even when it is null.
        IAPActivity.showSkuList(activity, list)
    }
}
