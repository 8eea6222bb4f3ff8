package app.feedback

/** The app's version line for feedback mails ("name(code)build"), read once. */
object Version {
    @JvmStatic
    var versionInfo: String? = null
}
