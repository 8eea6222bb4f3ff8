package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

// Library-internal adapter calls cut from NotificationManagerActivity (kept out of the build):
// the first two from showAppList's adapter setup (its it.j(), the empty state, is back in place as showEmptyState()),
// the last from NotificationAdapter's bind.
                it.i = true
                it.k = c9.d_2()
                    d()
