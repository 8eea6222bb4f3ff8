package util

import app.common.PrefsWrapper

/** The watch's flags that are on until they are marked shown, kept through [PrefsWrapper]. */
class PrefsStore private constructor() {

    fun getBoolean(key: String): Boolean = PrefsWrapper.getBoolean(key, true)

    fun shouldShow(key: String): Boolean = getBoolean(key)

    fun markShown(key: String) = PrefsWrapper.putBoolean(key, false)

    companion object {
        val instance = PrefsStore()
    }
}
