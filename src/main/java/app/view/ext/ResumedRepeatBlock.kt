package app.view.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

private class ResumedRepeatBlock(
    private val owner: LifecycleOwner,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun run() = owner.repeatOnLifecycle(Lifecycle.State.RESUMED, block)
}
