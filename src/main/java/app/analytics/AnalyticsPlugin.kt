package app.analytics

import util.StringDecoder

import android.app.Application
import android.os.Bundle
import android.telephony.TelephonyManager

import app.install.DeviceUtils
import app.install.ReferrerStore

import com.google.firebase.analytics.FirebaseAnalytics

import org.json.JSONObject

import wearos.smart.watch.bt.sync.notifier.R

object AnalyticsPlugin {
    var handler:  AnalyticsClient? = null
    var engine: io.flutter.embedding.engine.FlutterEngine? = null
    var application: Application? = null
    var config: LanguagePickerListener? = null
    val fallback = StringDecoder.decode("")
    val userProperties = mutableMapOf<String, String>()

    val listeners = mutableMapOf<String, ToggleListener>()
    private fun resolveValue(key: String): String {
        val value = config?.getValue(application, key)
        return if (value.isNullOrEmpty()) fallback else value
    }

    object AnalyticsHandler : AnalyticsBridge {
        override fun resolve(key: String): String? {
            return try {
                when {
                    key == StringDecoder.decode("") -> {
                        val values = mutableListOf<String>()
                        val context = application
                        if (context == null) {
                            ""
                        } else {
                            values.add(
                                config?.let {
                                    it.prepare()
                                    true.toString()
                                } ?: StringDecoder.decode(""))
                            values.add(DeviceUtils.isEmulator().toString())
                            values.add(
                                try {
                                    val manager = context.getSystemService(StringDecoder.decode("")) as TelephonyManager
                                    val state = manager.simState
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                        state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN && state != TelephonyManager.SIM_STATE_NOT_READY
                                    } else {
                                        state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN
                                    }
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                    false
                                }.toString()
                            )
                            values.add(StringDecoder.decode(""))
                            values.add(context.resources.getInteger(R.integer.flutter_need_build_time).toString())
                            values.add(ReferrerStore.referrerSource.toString())
                            values.add(
                                DeviceUtils.getSimCountryIso2(context).let {
                                    if (it.isEmpty()) StringDecoder.decode("") else it
                                }
                            )
                            values.add(
                                DeviceUtils.getCountryCode(context, config?.getValue(application, StringDecoder.decode(""))).let {
                                    if (it.isEmpty()) StringDecoder.decode("") else it
                                }
                            )
                            values.joinToString(separator = StringDecoder.decode(""))
                        }
                    }

                    key == StringDecoder.decode("") -> {
                        DeviceUtils.isCountryCached = true
                        JSONObject(DeviceUtils.countryCache as Map<String, Any>).toString()
                    }

                    key.contains(StringDecoder.decode("")) -> {
                        key.split(StringDecoder.decode(""))
                            .map { resolveValue(it) }
                            .joinToString(separator = StringDecoder.decode(""))
                    }

                    else -> resolveValue(key)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                ""
            }
        }

        override fun logEvent(json: String) {
            try {
                val app = application ?: return
                val obj = JSONObject(json)
                var eventName = ""
                val bundle = Bundle()
                for (key in obj.keys()) {
                    when (val value = obj.opt(key)) {
                        null -> Unit
                        else -> {
                            when {
                                key == StringDecoder.decode("") && value is String -> eventName = value
                                value is String -> bundle.putString(key, value)
                                value is Int -> bundle.putInt(key, value)
                                value is Long -> bundle.putLong(key, value)
                                value is Double -> bundle.putDouble(key, value)
                                value is Boolean -> bundle.putBoolean(key, value)
                            }

                        }
                    }
                }
                if (eventName.isNotEmpty()) {
                    FirebaseAnalytics.getInstance(app).logEvent(
                        eventName,
                        bundle
                    )

                }

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        override fun isEnabled(key: String): Boolean {
            val context = application
            return if (context == null)
                false
            else {
                application?.applicationContext?.let {
                    config?.isEnabled(it, key)
                } ?: false
            }
        }

        override fun putProperty(key: String, value: String) {
            userProperties[key] = value
        }

        override fun setToggle(key: String, on: String) {
            if (listeners.containsKey(key)) {
                listeners[key]?.let {
                    if (on.isNotEmpty()) it.enable() else it.disable()
                }
            }
        }

        override fun applyConfig(json: String): Unit = application?.let { config?.update(it, json) } ?: Unit
    }


}
