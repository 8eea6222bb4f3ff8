package app.analytics

import util.StringDecoder

import io.flutter.plugin.common.BasicMessageChannel

import util.ActionCallback

internal class SetFlagTask(
    private val analytics: AnalyticsClient,
    private val name: String,
    private val enabled: Boolean,
    private val callback: () -> Unit
) : Runnable {
    override fun run() {
        BasicMessageChannel(
            analytics.client,
            StringDecoder.decode(""),
            AnalyticsClient.factory,
            null
        ).send(
            listOf(name, enabled),
            ActionCallback(callback, 6)
        )
    }

}
