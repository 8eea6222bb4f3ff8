package settings

import app.config2.RemoteConfig

/** Ad settings read from the remote config. */
object AdSettings {
    /** Whether native ads keep the SDK's default AdChoices corner; on unless set. */
    @JvmStatic
    fun useDefaultPlacement(): Boolean = RemoteConfig.getString("ad_choices_default", "true").toBoolean()
}
