package setup

import guard.EnvironmentGuard

/** What the Application set up and later code reads back. */
object SetupRegistry {
    var guard: EnvironmentGuard? = null
}
