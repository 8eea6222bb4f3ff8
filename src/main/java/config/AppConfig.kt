package config

import app.common.PrefsWrapper

/** Stored flags of the app's screens. */
object AppConfig {
    private const val SURVEY_SHOWN = "survey_shown"

    /** Whether Home has shown its survey sheet (it shows once). */
    var surveyShown: Boolean
        get() = PrefsWrapper.getBoolean(SURVEY_SHOWN, false)
        set(value) = PrefsWrapper.putBoolean(SURVEY_SHOWN, value)
}
