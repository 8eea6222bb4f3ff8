package com.amplifyframework.devmenu

import android.view.View
import app.rate.RateUsDialog

/**
 * Click listener of the rate dialog's second star: tapping it while the rating is 2 steps back to
 * 1, any other rating becomes 2.
 */
class SecondStarClickListener(private val owner: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            1 -> {
                val dialog = owner as RateUsDialog
                if (dialog.rating == 2) dialog.selectRating(1) else dialog.selectRating(2)
            }
        }
    }
}
