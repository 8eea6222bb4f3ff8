package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.view.LayoutInflater
import databinding.SplashFullLoadBinding

private object ViewBindingInflater : Function1<LayoutInflater, SplashFullLoadBinding> {
    override fun invoke(inflater: LayoutInflater) = SplashFullLoadBinding.inflate(inflater)
}
