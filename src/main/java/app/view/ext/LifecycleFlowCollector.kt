package app.view.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

private class LifecycleFlowCollector<T>(
    private val flow: Flow<T>,
    private val lifecycle: Lifecycle,
    private val collector: FlowCollector<T>
) {
    suspend fun run() = flow.flowWithLifecycle(lifecycle).distinctUntilChanged().collect(collector)
}
