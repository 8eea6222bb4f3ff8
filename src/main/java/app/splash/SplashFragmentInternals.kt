package app.splash

// Moved out of SplashFragment.kt (adCallback.onAdShown, after `adShowing = true`): these lines send the ad-shown
// messages through obfuscated library classes (ul.b_2 = Flutter's BasicMessageChannel, an.p_2, ContentInsetsListener,
// ProxyCallbacks as the reply) and the ad API holder. Kept verbatim; this file stays out of the build.
//
// imports they used:
// import la.ContentInsetsListener
// import app.view.ext.ViewExtensions
// import app.analytics.AdApiHolder
// import app.analytics.SplashAdApi
// import app.tasks2.ProxyCallbacks

/*
            AdApiHolder.api?.let { api ->
                ul.b_2<Any?>(
                    api.messenger,
                    decode(""),
                    SplashAdApi.codec,
                    null
                ).a(an.p_2.T(slotKey, true), ContentInsetsListener({}, 4))
            }
            binding?.safeArea?.let { root ->
                ViewExtensions.postDelayedCancelable(root, 500L) {
                    AdApiHolder.api?.let { api ->
                        ul.b_2<Any?>(
                            api.messenger,
                            decode(""),
                            SplashAdApi.codec,
                            null
                        ).a(an.p_2.S(slotKey), ProxyCallbacks({}))
                    }
                }
            }
*/
