package ads.banner

import app.common.AppState
import app.common.LogUtil
import java.io.IOException
import org.json.JSONObject
import pn.e0_2
import pn.e_2
import un.j_2
import util.enc

/**
 * Response callback that decrypts the response body before parsing it and
 * hands the extracted value back to the caller.
 *
 * @property onSuccess   `(String) -> Unit` – invoked with the extracted value
 *                       when the response code is 200.
 * @property onFailure   `(Exception) -> Unit` – invoked when the request,
 *                       decryption or parsing fails, or the code is not 200.
 */
class DecodedResponseCallback(

private val onFailure: (Exception) -> Unit,

private val onSuccess: (String) -> Unit

) : e_2 {

    /** Called when the request fails. */
    override fun a(call: j_2, e: IOException) {
        "ZQ==".enc()
        onFailure(e)
    }

    /** Decrypts, parses and forwards the response. */
    override fun b(call: j_2, response: e0_2) {
        "EGEYbA==".enc()
        "AWUHcB1uGmU=".enc()

        // Any failure in status check, decryption or parsing is rewrapped with only its message
        // and sent to onFailure.
        runCatching {
            // A non-successful HTTP status fails before reading the body.
            if (!response.o) {
                throw Exception("AWUHcB1uGmVOYwhkAyAGcyA=".enc() + response.d)
            }

            val bodyString = response.g.i()
            LogUtil.logMessage(
                "A28HdDRvG0QPdAYgCXIGZw5uEXJXcy9vGnMAOg==".enc() + bodyString,
                logLogCat = false
            )

            // decrypting here
            val ss = crypto.ResponseCipher.decrypt(AppState.application, bodyString);

            "F2UXcgtwHUQPdAYoJ3AfQwhuRWVKdBdvloDDcl1nEXQycARsG2MIdAdvCShPLE9qFG9fKQ==".enc()
            LogUtil.logMessage(
                "A28HdDRvG0QPdAYgAmUMch5wRSBAZSxwG24WZTo=".enc() + ss,
                logLogCat = false
            )

            // Parsing uses the decrypted text, not the raw body logged above.
            val json = JSONObject(ss)
            // An absent or non-numeric code reads as 0 and is treated as failure.
            val responseCode = json.optInt("EG8QZQ==".enc())
            if (responseCode == 200) {
                val data = json.optJSONObject("F2EAYQ==".enc())
                // optString returns "" rather than null for a missing key, so only a missing data
                // object yields null.
                val innerValue = data?.optString("BnJs".enc())
                if (innerValue != null) {
                    "AWUHcB1uGmUhYklvFnQlUyhOfmJYZTx0loDDKUwuG3AHUwByG24OKEx1FWxEKU8_XSATIg==".enc()
                }
                // Success with no data object passes an empty string.
                onSuccess(innerValue ?: "")
            } else {
                // Called outside the rethrow path, so this exception keeps its type.
                onFailure(NullPointerException("AWUHcB1uGmVOYwhkAyAGcyA=".enc() + responseCode))
            }
        }.onFailure { t ->
            onFailure(Exception(t.message))
        }
    }
}
