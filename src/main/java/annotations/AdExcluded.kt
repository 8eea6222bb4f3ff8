package annotations

/** Marks an activity over which the app-open ad is never launched. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AdExcluded
