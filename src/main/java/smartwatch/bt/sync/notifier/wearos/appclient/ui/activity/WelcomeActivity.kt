package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.os.Bundle
import app.ui.base.RecyclerHolder
import databinding.ActWelcomeBinding
import navigation.ActivityNavigator

/**
 * First-run welcome screen: its button leads on to the permission guide.
 */
class WelcomeActivity : RecyclerHolder<ActWelcomeBinding>() {

    override fun createBinding(): ActWelcomeBinding = ActWelcomeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.btnStart?.setOnClickListener {
            ActivityNavigator.navigate(this, PermissionGuideActivity::class.java)
            finish()
        }
    }
}
