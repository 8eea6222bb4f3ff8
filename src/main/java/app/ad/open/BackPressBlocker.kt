package app.ad.open

import androidx.activity.OnBackPressedCallback

/** Swallows the back button while the ad host is on screen. */
class BackPressBlocker : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {}
}
