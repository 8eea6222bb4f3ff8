package app.install

import android.content.Context
import android.content.SharedPreferences
import com.android.installreferrer.api.InstallReferrerClient

/** The Play install referrer and where the install came from. */
object ReferrerStore {
    /** The last InstallReferrerClient response code, -1 before any. */
    var status = -1
    var referrer = ""

    /** -1 while unknown, 0 for an organic install, 1 for an install from a campaign. */
    var referrerSource = -1

    fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE)

    /** Works out [referrerSource] from the stored answer and keeps both. */
    fun sync(context: Context) {
        referrerSource = when {
            status == -1 -> -1
            status != InstallReferrerClient.InstallReferrerResponse.OK || referrer.isEmpty() -> 0
            referrer.contains("utm_medium=organic") -> 0
            else -> 1
        }
        prefs(context).edit()
            .putInt("status", status)
            .putString("referrer", referrer)
            .apply()
    }
}
