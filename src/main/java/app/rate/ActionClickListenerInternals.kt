// Cut verbatim from ActionClickListener.onClick (library-internal branch: ExoPlayer UI internals).
// Kept out of the build.
package app.rate

            1 -> {
                val outerPlayer = owner as com.google.android.exoplayer2.ui.d_2.a_2
                val exoPlayer = outerPlayer.`this$0$`.x0

                if (null != exoPlayer && exoPlayer.G(29)) {
                    exoPlayer.u(
                        exoPlayer.P().a().b(1).g(
                            1
                        ).a()
                    )
                    val text = outerPlayer.`this$0$`.resources.getString(2132017349)
                    outerPlayer.`this$0$`.f.b[1] = text
                    outerPlayer.`this$0$`.k.dismiss()
                }
                return
            }

