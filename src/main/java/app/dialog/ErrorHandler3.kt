package app.dialog

import app.billing.IapLog
import app.common.AppLog
import app.common.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.internal.Ref.BooleanRef
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

class ErrorHandler3(
  private val fragment: SubscriptionDialog,
  private val loadingFlag: BooleanRef
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    val e = value as Exception
    e.printStackTrace()
    fragment.purchasing = false
    AppLog.logValue(StringDecoder.decode("") + e.message, IapLog.tag)
    if (!loadingFlag.element) {
      loadingFlag.element = true
      fragment.trackEvent(StringDecoder.decode(""))
      ToastUtil.showWarningToast(fragment.context, androidx.activity.o_2.b(R.string.it_got_fld),
          0
      )
      LiveEventBus.get(StringDecoder.decode("")).post(false)
      if (fragment.pending && fragment.binding?.btnClose != null) {
        fragment.binding?.btnClose?.performClick()
      }
    }
  }
}
