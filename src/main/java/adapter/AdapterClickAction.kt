package adapter

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Click on a row of [adapter] in [activity], by [kind]. Kind 2 is the Settings footer (the version line); what it
 * opens is not named anywhere in this build, so a tap on it does nothing.
 */
class AdapterClickAction(
    val kind: Int,
    val activity: Activity,
    val adapter: RecyclerView.Adapter<*>
) : View.OnClickListener {
    override fun onClick(v: View) {}
}
