package ads.banner

import android.content.Context
import app.common.AppLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import util.StringDecoder
import java.io.IOException

/** Reports to the app's server over the shared [client]. */
object SubscriptionReporter {

    @JvmStatic
    val client: OkHttpClient by lazy { OkHttpClient() }

    /** The server's address is a hidden string; in this build it is empty, so the report fails and is logged. */
    private val startUrl = StringDecoder.decode("")

    private val reportUrl = StringDecoder.decode("")

    /** Tells the server, in the background, that the app has started. */
    fun logStartAsync(context: Context) = send { Request.Builder().url(startUrl).build() }

    /** Tells the server, in the background, of a new subscription: its product and token, the locale, [channel]. */
    fun report(productId: String, purchaseToken: String, localeCode: String, channel: String) = send {
        Request.Builder().url(reportUrl).post(
            FormBody.Builder().add(StringDecoder.decode(""), productId).add(StringDecoder.decode(""), purchaseToken)
                .add(StringDecoder.decode(""), localeCode).add(StringDecoder.decode(""), channel).build()
        ).build()
    }

    private fun send(request: () -> Request) {
        runCatching {
            client.newCall(request()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    AppLog.logTagged(e.message, TAG)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.close()
                }
            })
        }.onFailure { AppLog.logTagged(it.message, TAG) }
    }

    private const val TAG = "SubscriptionReporter"
}
