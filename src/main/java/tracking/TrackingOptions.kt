package tracking

/** Options of event tracking, as bit [flags]. */
data class TrackingOptions(val flags: Int)
