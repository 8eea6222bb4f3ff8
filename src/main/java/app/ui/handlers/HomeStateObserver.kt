package app.ui.handlers

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

class HomeStateObserver(private val activity: HomeActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.lifecycleScope.launchWhenResumed { HomeObserverCoroutine(activity).observe() }
    }
}
