package events

import androidx.lifecycle.Lifecycle
import app.view.ext.collectWithLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Hands a flow's values to a screen's collector while the screen is started ([collectWithLifecycle]). */
object EventBinder {

    fun <T> bind(flow: Flow<T>, lifecycle: Lifecycle, collector: FlowCollector<T>): Job =
        flow.collectWithLifecycle(lifecycle, collector)

    fun <T> observe(flow: Flow<T>, lifecycle: Lifecycle, collector: FlowCollector<T>): Job = bind(flow, lifecycle, collector)
}
