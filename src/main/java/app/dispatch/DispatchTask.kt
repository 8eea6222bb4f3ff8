package app.dispatch

import util.StringDecoder

import android.content.Intent

import app.analytics.AnalyticsClient

import app.callbacks.BoolCallback

import app.tasks2.MultiCallbacks
import app.tasks2.TaskRunnable

import com.google.android.exoplayer2.source.rtsp.f_2

import completion.CompletionSource

import executors.TaskExecutor
import executors.TaskHandler

import messaging.MessageChannel

import service.IntentProcessor

class DispatchTask(private val kind: Int, private val first: Any, private val second: Any?, private val third: Any?) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                first as DispatchQueue.Item
                // This path always ends in a NullPointerException
                throw NullPointerException()
            }

            1 -> {
                val synchronizer = first as com.google.android.exoplayer2.source.rtsp.b_2
                val server = second as String
                val player = third as com.google.android.exoplayer2.source.rtsp.a_2
                val task = (synchronizer.c as MultiCallbacks).target as f_2.c_2
                task.c = server
                val data = player.i()
                val io = task.`this$0`
                if (data != null) {
                    io.d.j.c.put(
                        player.d(), data)
                    io.v = true
                }
                io.k()
            }

            2 -> {
                val scheduler = first as TaskExecutor
                val tasks = second as Runnable
                val thiz = third as TaskHandler.Entry
                val task = TaskRunnable(10, tasks, thiz)
                scheduler.executor.execute(task)
            }

            3 -> {
                val task = first as IntentProcessor
                val activity = second as Intent
                val lock = third as CompletionSource
                try {
                    task.handleIntent(activity)
                } finally {
                    lock.setResult(null)
                }
            }

            else -> {
                val client = first as AnalyticsClient
                val screen = second as String
                val label = third as String
                try {
                    val packages = MessageChannel(
                        client.client,
                        StringDecoder.decode(""),
                        AnalyticsClient.factory,
                        null
                    )
                    packages.send(listOf(screen, label), BoolCallback(14))
                } catch (t: Exception) {
                    t.printStackTrace()
                }
            }
        }
    }
}
