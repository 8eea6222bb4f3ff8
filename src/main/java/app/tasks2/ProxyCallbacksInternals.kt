package app.tasks2

import android.content.Context
import android.view.View
import adapter.AppInfoAdapter
import channel.MessageChannel
import channel.Reply
import com.amplifyframework.auth.AuthCredentialsProvider
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.amplifyframework.storage.s3.service.StorageService
import events.Consumer
import events.ListenerList
import guard.SyncGuard
import installations.AuthToken
import media.MediaUpdate
import player.PlayerEvents
import session.SessionEvents
import store.EventStoreTask
import tasks.SuccessContinuation
import tasks.Task
import tasks.TaskCompletion
import tasks.TaskListener
import tasks.TaskUtils
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.DevicesSearchResultActivity
import java.net.HttpURLConnection
import java.util.ArrayList

// Library-internal parts moved out of ProxyCallbacks.kt verbatim; this file stays out of the build: the merged
// callbacks of Firebase datatransport (execute), ExoPlayer (invoke), a session listener (accept), Amplify S3 (create),
// Play services tasks (then), Firebase Installations (continueWith) and Flutter path_provider (onMessage). The splash's
// channel reply (onReply, now BasicMessageChannel.Reply.reply) and the device list's onItemClick are in ProxyCallbacks.

class ProxyCallbacks(val target: Any) :
    PendingWork.Callback,
    StorageService.Factory,
    SyncGuard.CriticalSection,
    ListenerList.Event,
    Consumer,
    TaskListener,
    SuccessContinuation,
    MessageChannel.MessageHandler,
    AppInfoAdapter.OnItemClickListener {
    override fun execute(): Any? {
        return (target as EventStoreTask).perform()
    }

    override fun invoke(value: Any?) {
        (value as PlayerEvents.Listener).onUpdate(target as MediaUpdate)
    }

    override fun accept(value: Any?) {
        (value as SessionEvents.Listener).onError(target as Exception)
    }

    override fun create(
        context: Context,
        localStorageDir: String?,
        authAttributesProvider: String?
    ): StorageService {
        return AWSS3StoragePlugin.c(
            target as AuthCredentialsProvider,
            context, localStorageDir, authAttributesProvider
        )
    }

    /**
     * Copies a finished task's outcome into target; a failed task without an exception leaves
     * target untouched.
     */
    override fun then(task: Task<*>): Any? {
        target as TaskCompletion
        if (task.isSuccessful()) {
            target.setResult(task.result())
        } else if (task.exception() != null) {
            target.setException(task.exception())
        }
        return null
    }

    override fun continueWith(value: Any?): Task<*> {
        target as HttpURLConnection
        // Attaches the installation auth token as a request header; the returned task carries no
        // result.
        target.setRequestProperty("X-Goog-Firebase-Installations-Auth", (value as AuthToken).token())
        return TaskUtils.forResult(null)
    }

    /**
     * Decodes an optional enum index from args[0] (null stays null), calls the path lookup, and
     * replies with a one-element list or an error list built from the thrown exception.
     */
    override fun onMessage(value: Any?, reply: Reply) {
        var wrapped = ArrayList<Any?>()
        val args: ArrayList<Any?> = (value as ArrayList<Any?>)
        val typeArgArg: io.flutter.plugins.pathprovider.a_2.c_2? =
            (if ((args[0] == null)) null else io.flutter.plugins.pathprovider.a_2.c_2.values()[(args[0] as Int)])
        try {
            // Catching Throwable means every failure becomes an error reply rather than escaping
            // the channel.
            wrapped.add(0, (target as io.flutter.plugins.pathprovider.b_2).b(typeArgArg))
        } catch (exception: Throwable) {
            wrapped = io.flutter.plugins.pathprovider.a_2.a(exception)
        }
        reply.send(wrapped)
    }

}
