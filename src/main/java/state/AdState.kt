package state

/** App-wide state of the app-open ad and the screens around it. */
object AdState {
    /** Set while an ad or another app's screen covers the app; the next return to the app then shows no open ad. */
    @JvmStatic
    var adShown = false

    @JvmStatic
    var isDialogShowing = false

    @JvmStatic
    var enabled = false

    /** Whether the reminder notification opens Home itself (else the launcher, as the app starts); nothing sets it. */
    @JvmStatic
    var notificationsEnabled = false

    @JvmStatic
    var cacheDurationMs = 60000L

    /** Set when the splash screen should go straight on to the home screen. */
    @JvmStatic
    var returnToHome = false

    /** The launch source passed to the splash screen (1000: the notification). */
    @JvmStatic
    var openSource = 0

    @JvmStatic
    var fromSplash = false

    @JvmStatic
    var flowStep = 0

    @JvmStatic
    var flowTag = ""

    /** The last ad click: whether an ad was clicked, and on which screen. */
    @JvmStatic
    var adClick: Pair<Boolean, String>? = null

    /** Whether the offer dialog listens for its ad's events; it stops listening when it closes. */
    @JvmStatic
    var isSubscribed = false

    @JvmStatic
    fun setState(click: Pair<Boolean, String>) {
        adClick = click
    }
}
