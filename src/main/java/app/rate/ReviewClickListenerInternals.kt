// Cut verbatim from ReviewClickListener.onClick. Branch 1 is library-internal (ExoPlayer UI internals,
// exoplayer2.ui.d_2.i_2); branch 2 needs ads.BidAdExampleFragment (and its onTypeChanged), a class the first commit
// lacks under any name. Kept out of the build.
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

