/*
 * Code 0 toggles the RateUsDialog rating between 1 and 0. A current rating of 1 selects 0, and any
 * other rating, such as 0 or 4, selects 1. Any other code runs a TestMainEntry.ActionItem action.
 */
package app.rate

import android.view.View
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry

class ReviewClickListener(
    val owner: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val dialog = owner as RateUsDialog
                if (dialog.rating == 1) {
                    dialog.selectRating(0)
                } else {
                    dialog.selectRating(1)
                }
                return
            }

            else -> {
                val item = owner as TestMainEntry.ActionItem
                item.action.invoke()
                return
            }
        }
    }
}
