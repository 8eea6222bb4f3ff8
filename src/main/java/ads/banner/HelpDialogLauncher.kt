package ads.banner

import androidx.fragment.app.FragmentActivity
import app.dialog.HelpFragment
import app.dialog.ItemKind

/** Opens the help sheet over [FragmentActivity]s; `source` tells the sheet's events where it was opened from. */
object HelpDialogLauncher {

    @JvmStatic
    fun showHelpFragment(activity: FragmentActivity, kind: ItemKind, source: String) {
        val help = HelpFragment(kind)
        help.setMode(source)
        help.show(activity.supportFragmentManager, HelpFragment::class.java.simpleName)
    }

    /** The Bluetooth help. */
    @JvmStatic
    fun openHelp(activity: FragmentActivity, source: String) = showHelpFragment(activity, ItemKind.Empty, source)
}
