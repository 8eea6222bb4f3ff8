/*
 * Base for rate bottom sheets that share one style. show and dismiss print failures instead of
 * throwing them, and show forces the sheet fully expanded.
 */
package app.rate

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import wearos.smart.watch.bt.sync.notifier.R

abstract class RateDialogBase(val activity: Activity) :
    BottomSheetDialog(activity, R.style.RateAndFeedbackBottomDialogStyle) {

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show() {
        // Showing a dialog over a finishing activity can throw BadTokenException, so this returns
        // without showing and without signalling the caller.
        if (activity.isFinishing) {
            return
        }
        try {
            super.show()
            // design_bottom_sheet is the Material frame that holds the content; setting
            // STATE_EXPANDED skips the collapsed peek height.
            val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        } catch (e: Error) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
