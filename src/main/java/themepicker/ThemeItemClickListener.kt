package themepicker

import android.app.Activity
import android.view.View
import ads.banner.IapHelper
import holder.BaseViewHolder
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.theme.ThemeCategoryLayout
import smartwatch.bt.sync.notifier.wearos.common.data.ThemeItemData

/**
 * Selects an unlocked theme; a locked one opens the purchase page and is selected once it is
 * unlocked.
 */
class ThemeItemClickListener(
    private val unlocked: Boolean,
    private val layout: ThemeCategoryLayout,
    private val adapter: ThemeCategoryLayout.ThemeCategoryAdapter,
    private val item: ThemeItemData,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (unlocked) {
            layout.itemSelectListener?.invoke(item)
            return
        }
        layout.pendingAction = Runnable { layout.itemSelectListener?.invoke(item) }
        IapHelper.openIapActivity(view.context as Activity, 5)
    }
}
