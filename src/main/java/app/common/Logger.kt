package app.common

import android.util.Log
import util.StringDecoder

object Logger
{
	val tag=StringDecoder.decode("")
	/** Identifier passed to the remote sink with every entry  */
	val module=StringDecoder.decode("")
	/** Event names of the help guides' page views (QR code and Bluetooth guide) */
	val PAGE_EVENT_QR=StringDecoder.decode("")
	val PAGE_EVENT_BT=StringDecoder.decode("")
	var debugEnabled=false
	var remoteEnabled= true
	var remoteSink: LogSink?=null

	/**
	 * Passes a message to the remote sink and, in debug mode, to Logcat.
	 *
	 * @param key category of the entry
	 * @param values message parts; non-empty parts are joined by a separator
	 * @return the joined message
	 */
	fun log(key: String, vararg values: String): String
	{
		// Join the non-empty values with the separator, preserving order.
		val sb = StringBuilder()
		for (i in values.indices)
		{
			if (values[i].isNotEmpty())
			{
				sb.append(values[i])
				if (i != values.size - 1) sb.append(StringDecoder.decode(""))
			}
		}
		dispatch(key, sb.toString())
		return sb.toString()
	}

	fun dispatch(key: String, msg: String)
	{
		if (remoteEnabled)
		{
			remoteSink?.log(AppState.getApplication(), key, module, msg)
		}

		if (debugEnabled)
		{
			Log.e(tag, StringDecoder.decode("") + key + "," + msg + "]")
		}
	}

	fun logJoined(key: String, vararg values: String)
	{
		val sb = StringBuilder()
		for (i in values.indices)
		{
			if (values[i].isNotEmpty())
			{
				sb.append(values[i])
				if (i != values.size - 1) sb.append(StringDecoder.decode(""))
			}
		}
		dispatch(key, sb.toString())
	}
	fun logWithSuffix(key: String, vararg values: String)
	{
		val sb = StringBuilder()
		for (i in values.indices)
		{
			if (values[i].isNotEmpty())
			{
				sb.append(values[i])
				if (i != values.size - 1) sb.append(StringDecoder.decode(""))
			}
		}
		dispatch(key, sb.toString())
		dispatch(key, values[0] + StringDecoder.decode(""))
	}
	/** Sends about one call in ten to the sink; the rest only go to Logcat. */
	fun logSampled(vararg values: String)
	{
		if (Math.random() < 0.1f)
		{
			logJoined("msg", *values)
		} else
		{
			AppLog.logTagged(StringDecoder.decode("") + "msg," + values.joinToString() + "]", tag)
		}
	}

	/** Logs like [log], but only while [debugEnabled] is on. */
	fun logIfDebug(key: String, vararg values: String)
	{
		if (debugEnabled) log(key, *values)
	}
}
