/*
 * Coroutine context element that runs its action each time a coroutine is dispatched onto a
 * thread. It then hands back the shared empty state, so the matching restore step does nothing.
 */
package app.lifecycle

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ClosingContextElement(val state: Action) : AbstractCoroutineContextElement(KEY),
    ThreadContextElement<ClosableState> {

    class Key : CoroutineContext.Key<ClosingContextElement>

    /**
     * kotlinx.coroutines calls this whenever the coroutine starts or resumes on a thread, and
     * later passes the returned value to restoreThreadContext.
     */
    override fun updateThreadContext(context: CoroutineContext): ClosableState {
        state.execute()
        return ClosableState.EMPTY
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: ClosableState) {
        oldState.close()
    }

    companion object {
        val KEY = Key()
    }
}
