/*
 * One click listener class shared by several screens. Kind picks both the cast applied to target
 * and the action taken: the add flow in the photo adapter, toggling a rating dialog between 4 and
 * 5, saving a count typed on a test screen, or selecting the first tab of a segment layout for any
 * other kind.
 */
package app.photos

import android.view.View
import app.common.PrefsWrapper
import app.common.ToastUtil
import app.rate.RateUsDialog
import binding.ActivityTestAdBinding
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestADEntry
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.CustomSegmentLayout
import util.StringDecoder

class MultiClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // PhotoAdapter sets kind 0 on the trailing add tile.
            0 -> {
                val adapter = target as PhotoAdapter
                adapter.listener.onAddClick()
            }

            1 -> {
                val dialog = target as RateUsDialog
                // A rating of 5 becomes 4, and any other rating, including none, becomes 5.
                if (dialog.rating == 5) {
                    dialog.selectRating(4)
                } else {
                    dialog.selectRating(5)
                }
            }

            4 -> {
                val k = target as TestADEntry
                // With a null binding the count is null, so nothing is stored.
                val binding = k.binding as ActivityTestAdBinding?
                val count = binding?.countInput?.text?.toString()?.toIntOrNull()
                // Empty or non-numeric input makes toIntOrNull return null, so nothing is saved
                // and no toast is shown.
                if (count != null) {
                    // Saves the count under a key decoded at runtime; in this call the value comes
                    // before the key.
                    PrefsWrapper.putInt(
                        count,
                        StringDecoder.decode("F2UWdRVfB28aaQFpBWEbaQhubnNFaStjHF8GbwZudA==")
                    )
                    // The toast text is a decoded prefix, then the count, then a trailing
                    // character.
                    ToastUtil.showToast(
                        k,
                        StringDecoder.decode("m67K58-uj4j-5e2fOg==") + count + "\u4e2a",
                        0
                    )
                }
            }

            else -> {
                // Every kind other than 0, 1 and 4 lands here, so target must be a
                // CustomSegmentLayout or the cast throws ClassCastException.
                val layout = target as CustomSegmentLayout
                layout.selectTab(0)
            }
        }
    }
}
