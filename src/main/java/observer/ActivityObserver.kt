package observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.common.AppLog

/**
 * Logs every lifecycle event of [owner].
 */
class ActivityObserver(owner: LifecycleOwner) : LifecycleEventObserver {

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        AppLog.logTagged(event.name, source.javaClass.simpleName)
    }
}
