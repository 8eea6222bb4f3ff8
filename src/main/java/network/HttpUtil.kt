package network

import android.content.Context
import ads.banner.SubscriptionReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Requests to the app's server. */
object HttpUtil {
    /** Posts [body] to [url], off the main thread, and returns the response's body; throws when that fails. */
    suspend fun request(context: Context, url: String, body: String): String = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url)
            .post(body.toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()
        SubscriptionReporter.client.newCall(request).execute().use { it.body?.string().orEmpty() }
    }
}
