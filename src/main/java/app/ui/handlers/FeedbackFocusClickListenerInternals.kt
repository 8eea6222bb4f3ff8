package app.ui.handlers

// Moved out of FeedbackFocusClickListener.kt (onDebouncedClick, after the input's requestFocus()): FeedbackActivity's
// banner-ad holder (bannerHost.fetchOrCreateAd) exists nowhere in this build. Kept verbatim; this file stays out of
// the build.
/*
        activity.bannerHost.fetchOrCreateAd?.banner?.show()
*/
