package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

// Library-internal adapter calls cut from NotificationManagerActivity (kept out of the build):
// the first three from showAppList's adapter setup, the last from NotificationAdapter's bind.
                it.i = true
                it.k = c9.d_2()
                it.j()
                    d()
