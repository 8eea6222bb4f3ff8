/*
 * Routes clicks by action code. Code 0 submits the RateUsDialog's star rating to its logic
 * callback. A perfect score opens this app's Play Store page, anything lower goes to onNotLiked,
 * and the dialog is then dismissed. Code 3 runs a TestADEntry.ActionItem action; any other code
 * selects tab 1 of a CustomSegmentLayout.
 */
package app.rate

import adstate.AdState
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestADEntry
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.CustomSegmentLayout

class ReviewChoiceClickListener(
    val owner: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val dialog = owner as RateUsDialog
                val rating = dialog.rating
                val callback = dialog.logic

                callback.onRatingChanged(rating)
                // Only exactly 5 counts as a like. A rating of 4 calls onNotLiked and logs UnLike
                // with detail "Review:4".
                if (dialog.rating != 5) {
                    callback.onNotLiked()
                    callback.onEvent("UnLike", "Review:" + dialog.rating)
                } else {
                    callback.onEvent("Like", "Review:" + dialog.rating)
                    // A null activity2 throws here, before the dialog is dismissed.
                    val context: Context = dialog.activity2!!
                    val packageName = context.packageName
                    val url = "https://play.google.com/store/apps/details?id=" + packageName
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // Pins the intent to the Play Store app. If that app is missing,
                        // startActivity throws and the catch retries with any handler for the
                        // link.
                        intent.setPackage("com.android.vending")
                        context.startActivity(intent)
                        AdState.onStoreOpened()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(intent)
                            AdState.onStoreOpened()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
                // Reached even when both store launches fail.
                dialog.dismiss()
                return
            }

            3 -> {

                val item = owner as TestADEntry.ActionItem
                item.action.invoke()
                return
            }

            else -> {
                val bar = owner as CustomSegmentLayout

                bar.selectTab(1)
            }
        }
    }
}
