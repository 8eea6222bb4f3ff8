package app.ui.handlers

import adapter.AppInfoAdapter
import android.content.Context
import android.view.ViewGroup
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.NotificationManagerActivity
import holder.BaseViewHolder
import wearos.smart.watch.bt.sync.notifier.R

class SkeletonAdapter(
    private val activity: NotificationManagerActivity,
    private val count: Int
) : AppInfoAdapter<Any, BaseViewHolder>(0) {
    override fun getItemCount(data: List<Any>) = count

    override fun onCreateViewHolder(ctx: Context, parent: ViewGroup) =
        BaseViewHolder(
            activity.layoutInflater.inflate(
                R.layout.item_notify_skeleton, parent, false
            )
        )

    // Placeholder rows need no binding
    override fun onBindViewHolder(holder: BaseViewHolder, pos: Int, item: Any?) {}
}
