package ads.banner

import app.analytics.AnalyticsPlugin
import org.json.JSONObject
import util.StringDecoder

object AdditionalEventFields : Function1<JSONObject, Unit> {
    override fun invoke(json: JSONObject) {
        StringDecoder.decode("")
        json.put(StringDecoder.decode(""), StringDecoder.decode(""))
        json.put(StringDecoder.decode(""), System.currentTimeMillis())

        AnalyticsPlugin.handler?.let {
            it.logEvent(StringDecoder.decode(""), json.toString())
        }
    }
}
