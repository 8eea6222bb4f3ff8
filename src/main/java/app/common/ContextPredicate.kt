package app.common

import android.content.Context

/**
 * Predicate evaluated against a [Context].
 */
fun interface ContextPredicate
{
    fun isAvailable(context: Context?): Boolean
}
