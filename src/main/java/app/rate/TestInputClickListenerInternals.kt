// Cut verbatim from TestInputClickListener.onClick (library-internal branch: a Material text-field
// clear-text handler). Kept out of the build.
package app.rate

import textfield.ClearTextHandler

            1 -> {
                val testInputEntry = owner as ClearTextHandler
                // The text is cleared only if an edit text exists, and refreshState runs after it
                // so the state reflects empty input.
                testInputEntry.editText?.let {
                    it.text?.clear()
                    testInputEntry.refreshState()
                }
                return
            }

