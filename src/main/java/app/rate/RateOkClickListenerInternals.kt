// Cut verbatim from RateOkClickListener.onClick (library-internal branch: ExoPlayer UI internals).
// Kept out of the build.
package app.rate

            else -> {
                owner as com.google.android.exoplayer2.ui.d_2.f_2

                val dialog = owner.`this$0`
                val inflater = dialog.z
                // Rows 0 and 1 open a sub-list. Any other row just closes the popup.
                when (owner.adapterPosition) {
                    0 -> {
                        // Assumes z has already been set. If it is null, this throws.
                        dialog.f(dialog.g, inflater!!)
                    }

                    1 -> {
                        dialog.f(dialog.i, inflater!!)
                    }

                    else -> {
                        dialog.k.dismiss()
                    }
                }
            }
