package markers

/**
 * Marks an activity class of the app.
 */
@Target(AnnotationTarget.CLASS)
annotation class ActivityMarker
