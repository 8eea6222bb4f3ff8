package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

// Library-internal adapter calls cut from NotificationManagerActivity (kept out of the build): members of the
// obfuscated list-adapter base b9.d_2 (the app's adapter.AppInfoAdapter stands for the rest of it) and its c9.d_2;
// the first two from showAppList's adapter setup (its it.j(), the empty state, is back in place as showEmptyState()),
// the last, whose result is unused, from NotificationAdapter's bind.
                it.i = true
                it.k = c9.d_2()
                    d()
