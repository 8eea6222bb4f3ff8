package ads2

/** The app-open ad. */
object OpenAdSource : AdSourceBase()
