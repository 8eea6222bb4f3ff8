package startup

/** The process's start-up manager, made once by the Application. */
class StartupManager {
    companion object {
        var instance: StartupManager? = null
    }
}
