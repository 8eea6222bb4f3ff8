package app.rate

import ads.BidAdExampleFragment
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
                    dialog.setRating(0)
                } else {
                    dialog.setRating(1)
                }
                return
            }

            1 -> {
                val outerPlayer = owner as com.google.android.exoplayer2.ui.d_2.i_2
                val exoPlayer = outerPlayer.`this$0$`.x0

                if (null != exoPlayer && exoPlayer.G(29)) {
                    exoPlayer.u(
                        exoPlayer.P().a().b(3).e().a()
                    )
                    outerPlayer.`this$0$`.k.dismiss()
                }
                return
            }

            2 -> {
                BidAdExampleFragment.onTypeChanged(owner as BidAdExampleFragment, v)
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
