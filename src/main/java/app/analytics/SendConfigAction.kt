package app.analytics

import util.StringDecoder

import org.json.JSONObject

import app.install.DeviceUtils

object SendConfigAction : () -> Unit {
    override fun invoke() {
        DeviceUtils.isCountryCached = true
        val config = JSONObject(DeviceUtils.countryCache as Map<String, Any>).toString()
        AnalyticsPlugin.handler?.send(StringDecoder.decode("Mg=="), config)
    }
}
