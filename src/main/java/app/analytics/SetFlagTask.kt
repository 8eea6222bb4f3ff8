package app.analytics

import util.StringDecoder

import app.tasks2.CallbackAdapter

import messaging.MessageChannel

internal class SetFlagTask(
    private val analytics: AnalyticsClient,
    private val name: String,
    private val enabled: Boolean,
    private val callback: () -> Unit
) : Runnable {
    override fun run() {
        MessageChannel(
            analytics.client,
            StringDecoder.decode(""),
            AnalyticsClient.factory,
            null
        ).send(
            listOf(name, enabled),
            CallbackAdapter(callback, 6)
        )
    }

}
