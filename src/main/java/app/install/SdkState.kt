package app.install

/** The ad SDK's initialization state: below 0 until the SDK has been initialized. */
object SdkState {
    @Volatile
    @JvmStatic
    var value = -1
}
