/*
 * A screen that shows one inflated layout and cannot be left with Back.
 */
package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import androidx.viewbinding.ViewBinding
import app.ui.base.RecyclerHolder
import app.databinding.SingleLayoutBinding

class NetWorkDisableActivity : RecyclerHolder<SingleLayoutBinding>() {

    /**
     * Skipping the super call keeps the system from finishing this activity when Back is pressed.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    override fun createBinding(): ViewBinding {
        return SingleLayoutBinding.inflate(layoutInflater)
    }
}
