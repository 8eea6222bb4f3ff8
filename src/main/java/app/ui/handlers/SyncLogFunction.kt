package app.ui.handlers

import app.common.AppLog
import ads.banner.WearableApiHelper
import com.google.android.gms.wearable.Node
import util.StringDecoder

class SyncLogFunction(private val wearableApi: WearableApiHelper) : (List<Node>, List<Node>, List<Node>) -> Unit {
    override fun invoke(missing: List<Node>, matched: List<Node>, all: List<Node>) {
        AppLog.logAndPersistTagged(StringDecoder.decode("") + missing + StringDecoder.decode("") + matched + StringDecoder.decode("") + all, StringDecoder.decode(""))
        wearableApi.openPlayStoreOnWear(all, ReportSetupLambda, ErrorLogLambda)
    }
}
