package constants

/** Fixed settings of the app. */
object AppConstants {
    /** Packages whose notifications skip the repeat filter; none unless added. */
    val whiteListPackages = mutableSetOf<String>()
}
