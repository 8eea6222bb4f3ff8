package analytics

/** Settings of the watch app's event tracker; WearApplication starts it with the defaults. */
class TrackerConfig
