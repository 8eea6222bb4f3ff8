package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import handlers.IapServerLogUtil
import scheduler.TaskRunner
import unnamed.LoadRequest

/**
 * In mode 1 either runs the load request right away (when ready) or stores a pending handler;
 * in any other mode the activity proceeds directly.
 */
private class StartLoadAction(private val activity: SplashFullLoadActivity) : Function0<Unit> {
    override fun invoke() {
        if (activity.mode == 1) {
            if (activity.ready) {
                TaskRunner.execute(LoadRequest.DEFAULT)
            } else {
                val listener =
                    IapServerLogUtil(1)
                activity.pendingHandler = listener
            }
        } else {
            activity.proceed()
        }
    }
}
