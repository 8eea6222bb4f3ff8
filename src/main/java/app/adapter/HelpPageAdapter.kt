package app.adapter

import adapter.AppInfoAdapter
import android.content.Context
import android.view.ViewGroup
import holder.BaseViewHolder
import smartwatch.bt.sync.notifier.wearos.appclient.bean.HelpItemBean
import wearos.smart.watch.bt.sync.notifier.R

/** The pages of the help sheet's pager: empty pages, one per step; the step itself shows in the sheet's own views. */
class HelpPageAdapter : AppInfoAdapter<HelpItemBean, BaseViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder =
        BaseViewHolder(parent, R.layout.item_help_page)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: HelpItemBean?) {}
}
