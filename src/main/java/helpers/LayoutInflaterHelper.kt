package helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import util.StringDecoder

/**
 * Shared helpers of the call sites: each first checks that the passed value is not null (the
 * parameter's name is given encoded), then does its job.
 */
object LayoutInflaterHelper {

    /** Returns the decoded intent extra key [key]. */
    @JvmStatic
    fun extraKey(paramName: String, value: Any?, key: String): String {
        if (value == null) throw NullPointerException(StringDecoder.decode(paramName))
        return StringDecoder.decode(key)
    }

    /** Inflates [layoutRes] into [container]. */
    @JvmStatic
    fun inflate(paramName: String, inflater: LayoutInflater?, layoutRes: Int, container: ViewGroup?, attach: Boolean): View {
        if (inflater == null) throw NullPointerException(StringDecoder.decode(paramName))
        return inflater.inflate(layoutRes, container, attach)
    }
}
