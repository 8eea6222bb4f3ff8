package config

/**
 * The remote configuration as last fetched. No remote config service is part of this build, so nothing is ever
 * fetched: the config in force is the empty one, id -1 with no values.
 */
class RemoteConfig private constructor() {

    class Config(val id: Long, val count: Int)

    private val config = Config(-1L, 0)

    fun getConfig(): Config = config

    companion object {
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
