package actions

import android.view.View
import androidx.activity.ResourceText
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SettingsActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.TermsOfUseActivity
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

/** Opens the privacy policy page. */
class PrivacyPolicyClickAction(private val activity: SettingsActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        TermsOfUseActivity.start(activity, StringDecoder.decode(""), ResourceText.getString(R.string.privacy_policy))
    }
}
