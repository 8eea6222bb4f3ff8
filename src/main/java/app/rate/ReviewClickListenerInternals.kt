// Cut verbatim from ReviewClickListener.onClick (library-internal branches: ExoPlayer UI internals
// and the ads SDK's BidAdExampleFragment). Kept out of the build.
package app.rate

import ads.BidAdExampleFragment

            1 -> {
                val outerPlayer = owner as com.google.android.exoplayer2.ui.d_2.i_2
                val exoPlayer = outerPlayer.`this$0$`.x0

                if (null != exoPlayer && exoPlayer.G(29)) {
                    exoPlayer.u(
                        exoPlayer.P().a().b(3).e().a()
                    )
                    outerPlayer.`this$0$`.k.dismiss()
                }
                return
            }

            2 -> {
                BidAdExampleFragment.onTypeChanged(owner as BidAdExampleFragment, v)
                return
            }

