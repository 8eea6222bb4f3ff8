/*
 * Shows the act_test_a layout and requests focus for its scroll view so that view receives key and
 * rotary scroll input.
 */
package smartwatch.bt.sync.notifier.wearos.wearclient.ui.message

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.widget.NestedScrollView
import wearos.smart.watch.bt.sync.notifier.R

class TestCompactActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_test_a)
        val scroll = findViewById<NestedScrollView>(R.id.scrollView)
        scroll.requestFocus()
    }
}
