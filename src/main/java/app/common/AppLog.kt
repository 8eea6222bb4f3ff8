package app.common

import android.util.Log
import util.StringDecoder

/**
 Logcat helpers; some calls also persist the message through [LogStore].
 */
object AppLog
{
	/** Global on/off switch for Logcat output.  */
	var enabled=true

	val defaultTag=StringDecoder.decode("")

	/** Optional listener for log lines.  */
	var listener: ((String) -> Unit)?=null

	/** Logs a value (toString applied) with the supplied tag.  */
	fun logTagged(message: Any?, tagStr: String)
	{
		if (enabled) Log.e(tagStr, message.toString())
	}

	/**
	 * Logs a plain string to Logcat.
	 * Use [logAndPersist] when the message must also be persisted.
	 */
	fun logDefault(message: String?)
	{
		if (enabled) Log.e(defaultTag, "" + message)
	}

	/**
	 * Logs a plain string to Logcat and always persists it.
	 */
	fun logAndPersist(message: String?)
	{
		if (enabled) Log.e(defaultTag, "" + message)
		persist(message, defaultTag)
	}

	/**
	 * Logs a string with a custom tag and always persists it.
	 */
	fun logAndPersistTagged(message: String?, tagStr: String)
	{
		if (enabled) Log.e(tagStr, message.toString() + "")
		persist(message, tagStr)
	}

	/** Persists only non-null values.  */
	fun persist(value: String?, tag: String)
	{
		if (value is String)
		{
			synchronized(LogStore::class.java) {
				val ctx = try { AppState.getContext() } catch (e: Exception) { e.printStackTrace(); null }
				if (ctx != null)
				{
					LogStore.store(ctx, value)
				}
			}
		}
	}
}
