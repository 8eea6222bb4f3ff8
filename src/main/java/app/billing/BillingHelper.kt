package app.billing

import android.app.Application
import android.os.Handler
import android.os.Looper
import iapclient.BillingManager
import iapmodel.ConnectionStatus
import iapmodel.ProductItem
import iapmodel.SyncModes
import smartwatch.bt.sync.notifier.wearos.iap.bean.SkuItem

object BillingHelper {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun checkFeatureSupport(
        application: Application,
        feature: ConnectionStatus,
        onResultCallback: ((Boolean) -> Unit)? = null,
        onErrorCallback: ((Exception) -> Unit)? = null
    ) {
        val instance = BillingManager.getInstance()
        instance.checkSupportFeature(
            application.applicationContext,
            feature.value,
            SetupCallback(
                onErrorCallback = onErrorCallback,
                onResultCallback = onResultCallback
            )
        )
    }

    fun runOnMainThread(block: () -> Unit) {
        mainHandler.post(block)
    }

    fun querySkuDetails(
        application: Application,
        skuList: List<ProductItem>,
        skuType: SyncModes.QueryParams,
        onResultCallback: ((List<SkuItem>) -> Unit)? = null,
        onErrorCallback: ((Exception) -> Unit)? = null
    ) {
        val instance = BillingManager.getInstance()
        val skuCodes = skuList.map { it.productId }
        instance.querySkuDetails(
            application.applicationContext,
            skuCodes,
            skuType.value,
            SkuDetailsCallback(
                errorCallback = onErrorCallback,
                skuCallback = onResultCallback
            )
        )
    }
}
