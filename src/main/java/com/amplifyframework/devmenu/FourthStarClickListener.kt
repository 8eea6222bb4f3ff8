package com.amplifyframework.devmenu

import android.view.View
import app.rate.RateUsDialog

/**
 * Click listener of the rate dialog's fourth star: tapping it while the rating is 4 steps back to
 * 3, any other rating becomes 4.
 */
class FourthStarClickListener(private val owner: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            1 -> {
                val dialog = owner as RateUsDialog
                if (dialog.rating == 4) dialog.selectRating(3) else dialog.selectRating(4)
            }
        }
    }
}
