/*
 * Handles a Boolean outcome for an in-app purchase dialog. True posts an event on LiveEventBus,
 * shows a success toast and puts the dialog into loading. False starts a subscription purchase,
 * which needs the dialog's product details and offer, a binding and a live host activity. The
 * purchase result goes to PurchaseResultHandler2 on success or to PurchaseFailureHandler on
 * failure, and both get the same BooleanRef.
 */
package app.dialog

import android.widget.Toast
import app.billing.IapLog
import app.common.AppLog
import app.common.AppState
import app.common.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import wearos.smart.watch.bt.sync.notifier.R
import util.StringDecoder

internal class PurchaseResultHandler3(
    val state: AbstractIapDialog<*>
) : Lambda<Unit>(1),
    Function1<Boolean, Unit> {

    override fun invoke(
        success: Boolean
    ) {
        // On true no purchase is launched, and every observer of that bus key receives the posted
        // value.
        if (success) {
            LiveEventBus.get<Boolean>(
                StringDecoder.decode("AHUWcxFyAGILXxR0B3QKXwRoUG5VZQ==")
            ).post(true)
            ToastUtil.showGlobalToast(
                state.activity,
                androidx.activity.ResourceText.getString(
                    R.string.mute_success
                ),
                Toast.LENGTH_SHORT
            )
            state.setLoading(true)
        } else {
            val localSkuDetails =
                state.skuItem?.productDetails
            val localOfferDetails =
                state.subOfferItem
            // Launching needs both the product details and the offer. If either is null, the
            // attempt ends here after a log entry, a tracked event and a warning toast.
            if (localSkuDetails == null ||
                localOfferDetails == null
            ) {
                AppLog.logTagged(
                    StringDecoder.decode("B3INQhtsBWkAZ0dmB2kDZQM6EXNZdRNpB3RFbwEgF3UBchFuBiAGZghlFSAPc09uEmxs"),
                    IapLog.tag
                )
                state.trackEvent(
                    StringDecoder.decode("BWkEXxBhCmsxZgZpbA==")
                )
                val failureFallbackMessage =
                    AppState.context.resources.getString(
                        R.string.google_play_purchase_failed
                    )
                ToastUtil.showWarningToast(
                    state.activity,
                    failureFallbackMessage,
                    Toast.LENGTH_SHORT
                )
                return
            }
            // A single BooleanRef, starting false, goes to both callbacks so they read and write
            // the same flag.
            val onPurchaseFlowCompleted =
                Ref.BooleanRef()
            val subscriptionProductId =
                localSkuDetails.productId
            val localBinding =
                state.binding
            val activityRef = state.hostActivity
            // A missing binding or a finishing or destroyed activity returns silently, with no
            // toast, unlike the missing-details case above.
            if (localBinding == null ||
                activityRef.isFinishing ||
                activityRef.isDestroyed
            ) {
                return
            }
            // This flag is set only after every precondition has passed, just before the launch.
            state.adReady = true
            // The offer token selects which offer of the product is bought.
            IapLog.launchPurchase(
                activity = activityRef,
                productDetails = localSkuDetails,
                offerIdToken = localOfferDetails.offerIdToken,
                onPurchased =
                PurchaseResultHandler2(
                    state,
                    onPurchaseFlowCompleted,
                    localSkuDetails,
                    localOfferDetails,
                    subscriptionProductId
                ),
                onFailure =
                PurchaseFailureHandler(
                    state,
                    onPurchaseFlowCompleted,
                    localSkuDetails
                )
            )
        }
    }
}
