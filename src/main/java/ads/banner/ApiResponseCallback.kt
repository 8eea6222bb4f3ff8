/*
 * Turns an OkHttp response into one of two outcomes. A string taken from the JSON body goes to
 * onSuccess. Transport errors, HTTP statuses outside 200–299, parse errors and a code field other
 * than 200 all go to onFailure.
 */
package ads.banner

import app.common.LogUtil
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import util.enc

/**
 * Response callback that parses the JSON body as received and passes the
 * extracted value to [onSuccess]; every failure goes to [onFailure].
 */
class ApiResponseCallback(
    private val onFailure: (Exception) -> Unit,
    private val onSuccess: (String) -> Unit
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        "ZQ==".enc()
        onFailure(e)
    }

    override fun onResponse(call: Call, response: Response) {
        "EGEYbA==".enc()
        "AWUHcB1uGmU=".enc()

        // Any exception thrown in this block is rewrapped as a plain Exception that carries only
        // its message and is passed to onFailure. This includes the forced one for a bad status, a
        // missing body, malformed JSON and an exception thrown by onSuccess itself.
        runCatching {
            if (!response.isSuccessful) {
                throw Exception("AWUHcB1uGmVOYwhkAyAGcyA=".enc() + response.code)
            }

            val bodyString = response.body!!.string()
            LogUtil.logMessage(
                "A28HdDRvG0QPdAYgCXIGZw5uEXJXcy9vGnMAOg==".enc() + bodyString,
                false
            )

            val json = JSONObject(bodyString)
            // optInt yields 0 when the field is absent or not numeric, so a missing code takes the
            // failure branch.
            val responseCode = json.optInt("EG8QZQ==".enc())
            if (responseCode == 200) {
                val data = json.optJSONObject("F2EAYQ==".enc())
                val innerValue = data?.optString("BnJs".enc())
                if (innerValue != null) {
                    "AWUHcB1uGmUhYklvFnQlUyhOfmJYZTx0loDDKUwuG3AHUwByG24OKEx1FWxEKU8_XSATIg==".enc()
                }
                // A missing data object gives an empty string rather than a failure.
                onSuccess(innerValue ?: "")
            } else {
                onFailure(NullPointerException("AWUHcB1uGmVOYwhkAyAGcyA=".enc() + responseCode))
            }
        }.onFailure { t ->
            onFailure(Exception(t.message))
        }
    }
}
