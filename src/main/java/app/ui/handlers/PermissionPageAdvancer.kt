/*
 * Ignores the permission results and moves the guide pager to the page after the activity's
 * currentPage; nothing happens when the binding or the pager is null.
 */
package app.ui.handlers

import androidx.viewpager2.widget.ViewPager2
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.PermissionGuideActivity

class PermissionPageAdvancer(
    private val activity: PermissionGuideActivity
) : (Array<String>) -> Unit {

    override fun invoke(results: Array<String>) {
        val binding = activity.binding
        val pager: ViewPager2? = binding?.pager

        pager?.let {
            // For example, a currentPage of 1 sets pager item 2.
            val nextIndex = activity.currentPage + 1
            with(androidx.activity.AppHelpers) { it.setPagerCurrentItem(nextIndex) }  // ViewPager2 navigation
        }
    }
}
