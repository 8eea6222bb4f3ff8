/*
 * Toggles the highlight of one survey option in a single-choice list. Tapping a highlighted item
 * clears it. Tapping another item clears any existing highlight, highlights the tapped item,
 * refreshes both rows and posts a follow-up runnable to the recycler view.
 */
package app.ui.handlers

import app.dialog.SurveyDialog
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SurveyThanksActivity

class SurveyItemToggle(
    private val itemState: SurveyDialog.SurveyOption,
    private val adapter: SurveyThanksAdapter,
    private val position: Int,
    private val activity: SurveyThanksActivity?
) : () -> Unit {

    override fun invoke() {
        if (itemState.highlighted) {
            itemState.highlighted = false
            adapter.notifyItemChanged(position)
        } else {
            var lastIndex = -1

            // One pass both clears the old highlight and sets the new one, and lastIndex keeps the
            // last row cleared. For example, with row 3 highlighted and row 5 tapped, lastIndex is
            // 3 and rows 3 and 5 are refreshed.
            adapter.items.forEachIndexed { index, state ->
                if (state.highlighted) {
                    state.highlighted = false
                    lastIndex = index
                }
                if (index == position) {
                    state.highlighted = true
                }
            }

            if (lastIndex != -1) {
                adapter.notifyItemChanged(lastIndex)
            }

            adapter.notifyItemChanged(position)

            // The activity may be null; in that case no runnable is posted, but the highlight
            // change still stands.
            val binding = activity?.binding
            binding?.recyclerView
                ?.post(
                    com.amplifyframework.storage.s3.transfer.ViewActionRunnable(position, 2, adapter)
                )
        }
    }
}
