// Cut verbatim from ReviewChoiceClickListener.onClick (library-internal branches: ExoPlayer UI
// internals and a Material text-field end-icon handler). Kept out of the build.
package app.rate

import textfield.IconClickHandler

            1 -> {

                val pip = owner as com.google.android.exoplayer2.ui.d_2
                com.google.android.exoplayer2.ui.d_2.a(pip)
                return
            }

            2 -> {
                val dialogue = owner as IconClickHandler

                dialogue.handleClick()
                return
            }

