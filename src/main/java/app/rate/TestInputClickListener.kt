/*
 * Code 0 toggles a RateUsDialog between ratings 3 and 2. Any other code saves a number typed into
 * TestADEntry's edit text as a long preference and confirms it with a toast.
 */
package app.rate

import android.view.View
import app.common.PrefsWrapper
import app.common.ToastUtil
import binding.ActivityTestAdBinding
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestADEntry
import util.StringDecoder

class TestInputClickListener(
    val owner: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val rateUsDialog = owner as RateUsDialog

                // A current rating of 3 selects 2; any other rating, such as 0 or 5, selects 3.
                if (rateUsDialog.rating == 3) rateUsDialog.selectRating(2)
                else rateUsDialog.selectRating(3)

                return
            }

            else -> {
                val testADEntry = owner as TestADEntry

                // If binding holds a non-null object of another type, this cast throws.
                val inputEditText = (testADEntry.binding as ActivityTestAdBinding?)?.editText

                inputEditText?.text?.toString()?.let {
                    // Text that is not a whole number in Long range, such as "abc" or "1.5", is
                    // skipped with no save and no toast.
                    it.toLongOrNull()?.let { value ->
                        PrefsWrapper.putLong(value.toLong(), StringDecoder.decode("F2UWdRVfCGQxYgZuCGUdXw5uRWVAdj5s"))
                        ToastUtil.showToast(testADEntry, StringDecoder.decode("m67K58-uj4j-5e2fOg==") + value + StringDecoder.decode("HnM="), 0)
                    }
                }

                return
            }
        }
    }
}
