package ads.banner

import androidx.fragment.app.FragmentActivity
import app.dialog.HelpFragment
import app.dialog.ItemKind
import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HelpIndexActivity
import util.StringDecoder

/** Opens the help sheet over [FragmentActivity]s; `source` tells the sheet's events where it was opened from. */
object HelpDialogLauncher {

    @JvmStatic
    fun showHelpFragment(activity: FragmentActivity, kind: ItemKind, source: String) {
        val help = HelpFragment(kind)
        help.setMode(source)
        help.show(activity.supportFragmentManager, HelpFragment::class.java.simpleName)
    }

    /** The help screen, with `source` under the extra it reads. */
    @JvmStatic
    fun openHelp(activity: FragmentActivity, source: String) =
        ActivityNavigator.startActivity(activity, HelpIndexActivity::class.java, { it.putExtra(StringDecoder.decode(""), source) })
}
