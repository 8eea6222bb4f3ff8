package app.view.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private class LifecycleFlowCollector<T>(
    private val flow: Flow<T>,
    private val lifecycle: Lifecycle,
    private val collector: FlowCollector<T>
) {
    suspend fun run() = flow.flowWithLifecycle(lifecycle).distinctUntilChanged().collect(collector)
}

/** Collects this flow into [collector] while [lifecycle] is at least started, skipping repeated values. */
fun <T> Flow<T>.collectWithLifecycle(lifecycle: Lifecycle, collector: FlowCollector<T>): Job =
    lifecycle.coroutineScope.launch { LifecycleFlowCollector(this@collectWithLifecycle, lifecycle, collector).run() }
