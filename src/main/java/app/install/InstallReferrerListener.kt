package app.install

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import referrer.ReferrerParams

/** Stores the install referrer once [client] has connected, then closes the connection. */
class InstallReferrerListener(
    private val client: InstallReferrerClient,
    private val context: Context
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                ReferrerStore.referrer = client.installReferrer.installReferrer ?: ""
            }
            ReferrerStore.status = responseCode
            ReferrerStore.sync(context)
            ReferrerParams.params["referrer"] = ReferrerStore.referrer
            ReferrerParams.callback?.invoke(ReferrerParams.params)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            client.endConnection()
        }
    }

    override fun onInstallReferrerServiceDisconnected() = Unit
}
