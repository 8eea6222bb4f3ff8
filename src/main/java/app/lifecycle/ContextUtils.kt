/*
 * Finds the closing element in a coroutine context through its shared KEY and returns its action,
 * or null when none is present.
 */
package app.lifecycle

import kotlin.coroutines.CoroutineContext

val CoroutineContext.findAction: Action?
    get() = get(ClosingContextElement.KEY)?.state
