package app.splash

import app.billing.IapLog
import app.common.AppLog
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem
import util.StringDecoder

object LogSkuListFn : (Int, List<SkuItem>?) -> Unit {
    override fun invoke(code: Int, list: List<SkuItem>?) {
        val tag = IapLog.tag
        AppLog.logTagged(StringDecoder.decode("") + code + ',' + list?.getOrNull(0), tag)
    }
}
