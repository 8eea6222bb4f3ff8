package app.ui.handlers

import app.common.AppLog
import ads.banner.WearableApiHelper
import com.google.android.gms.wearable.Node
import util.StringDecoder

internal class TripleListHandler(
    private val repository: WearableApiHelper,
    private val onSuccess: Function0<Unit>,
    private val onError: Function1<Throwable, Unit>
) : Function3<List<*>, List<*>, List<Node>, Unit> {
    override fun invoke(firstList: List<*>, secondList: List<*>, thirdList: List<Node>) {
        AppLog.logAndPersistTagged(
            StringDecoder.l("") + firstList +
                StringDecoder.l("") + secondList +
                StringDecoder.l("") + thirdList,
            StringDecoder.l("")
        )
        repository.openPlayStoreOnWear(
            thirdList,
            CallbackInvoker(onSuccess),
            ErrorForwarder(onError)
        )
    }
}
