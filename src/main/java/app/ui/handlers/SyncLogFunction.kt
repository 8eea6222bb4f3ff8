package app.ui.handlers

import app.common.AppLog
import ads.banner.WearableApiHelper
import util.StringDecoder

class SyncLogFunction(private val wearableApi: WearableApiHelper) : (List<Any>, List<Any>, List<Any>) -> Unit {
    override fun invoke(missing: List<Any>, matched: List<Any>, all: List<Any>) {
        AppLog.logAndPersistTagged(StringDecoder.decode("") + missing + StringDecoder.decode("") + matched + StringDecoder.decode("") + all, StringDecoder.decode(""))
        wearableApi.findWearDevicesWithApp(all, ReportSetupLambda, ErrorLogLambda)
    }
}
