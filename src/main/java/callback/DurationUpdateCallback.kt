package callback

/** Hears each tick of a countdown: whether it has run out, and the minutes, seconds and hundredths left. */
typealias DurationUpdateCallback = (Boolean, Array<String>) -> Unit
