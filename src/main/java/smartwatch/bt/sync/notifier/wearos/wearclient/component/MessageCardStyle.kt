package smartwatch.bt.sync.notifier.wearos.wearclient.component

/** How a message card is stacked: one card, two (the second dimmed), or three for a group of many. */
enum class MessageCardStyle {
    Plain,
    Dimmed,
    Highlighted
}
