package app.ui.handlers

// Moved out of SurveyItemToggle.kt (end of the else branch of invoke, after adapter.notifyItemChanged(position)):
// the row is scrolled into view through an obfuscated library class (com.amplifyframework.storage.s3.transfer.b_2,
// action 2). Kept verbatim; this file stays out of the build.
/*
            val binding = activity.binding
            binding?.recyclerView
                ?.post(
                    com.amplifyframework.storage.s3.transfer.b_2(position, 2, adapter)
                )
*/
