package adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import holder.BaseViewHolder
import smartwatch.bt.sync.notifier.wearos.appclient.bean.GuideItemBean
import wearos.smart.watch.bt.sync.notifier.R

/**
 * Pages of the permission guide: each shows its picture.
 */
class GuideAdapter : AppInfoAdapter<GuideItemBean, BaseViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder =
        BaseViewHolder(parent, R.layout.item_guide_page)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: GuideItemBean?) {
        holder.getView<ImageView>(R.id.ivGuide).setImageResource(item?.res ?: 0)
    }
}
