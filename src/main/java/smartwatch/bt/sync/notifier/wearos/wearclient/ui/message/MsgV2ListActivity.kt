/*
 * Shows the messages of one package group, picked by the "groupKey" extra, as cards in a list, and
 * keeps that group in step with deletions. onCreate filters the application's message list into
 * groupMessages, which backs MessageAdapter, then adds spacing, wires the clear-all button and
 * subscribes to event-bus channels. MessageAdapter binds each card's text, theme, icons and click
 * listeners, and logs a show event the first time each message id is attached. The activity closes
 * itself when clear-all is confirmed or when the group is empty on resume.
 */
package smartwatch.bt.sync.notifier.wearos.wearclient.ui.message

import adapter.AppInfoAdapter
import analytics.Analytics
import app.ui.base.RecyclerHolder as BaseActivity
import databinding.ActivityBinding
import dialog.ConfirmDialogBuilder
import events.EventBinder
import holder.BaseViewHolder
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean
import smartwatch.bt.sync.notifier.wearos.wearclient.WearApplication
import smartwatch.bt.sync.notifier.wearos.wearclient.component.MessageCardBackground
import smartwatch.bt.sync.notifier.wearos.wearclient.component.MessageCardStyle
import util.AppContextHolder
import views.ClickAction
import wearos.smart.watch.bt.sync.notifier.R
import messages.AppNameResolver
import zd.CardClickListener
import zd.DeleteClickListener
import zd.DeleteMessageObserver
import zd.LifecycleCollector
import zd.NewMessageObserver

class MsgV2ListActivity : BaseActivity<ActivityBinding>() {

    /**
     * Set from the application instance in onCreate; confirming clear-all removes this group's
     * entries from it.
     */
    var messages: ArrayList<NotificationReceivedBean>? = null

    /**
     * Holds only the entries whose packName equals groupKey, in their order in messages; the item
     * decoration also reads it to find the last position.
     */
    val groupMessages: ArrayList<NotificationReceivedBean> = ArrayList()

    var groupKey: String = ""

    /**
     * Message ids already logged as shown, so a card scrolled out and back in is not logged again
     * while this activity instance lives.
     */
    val shownMessageIds = mutableSetOf<Any?>()

    override fun createBinding(): ActivityBinding {
        return ActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        messages = WearApplication.InstanceHolder.getInstance().messages
        WearApplication.InstanceHolder.getInstance().loading.value = false
        // A missing extra gives an empty key, so only messages whose packName is the empty string
        // are kept.
        groupKey = intent.getStringExtra("groupKey") ?: ""
        groupMessages.clear()
        messages?.forEach {
            if (it.packName == groupKey) {
                groupMessages.add(it)
            }
        }
        binding?.listView?.adapter = MessageAdapter(groupMessages)
        // 禁用首尾item的居中效果
        binding?.listView?.setEdgeItemsCenteringEnabled(false)
        
        // 为列表各item设置上下间距
        binding?.listView?.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: android.graphics.Rect,
                view: android.view.View,
                parent: androidx.recyclerview.widget.RecyclerView,
                state: androidx.recyclerview.widget.RecyclerView.State
            ) {
                // Offsets in pixels are dp times the screen density, plus 0.5, then truncated to
                // round: at density 2.0 the first item's 46 dp gives 92.5, so 92 px. Position 0 is
                // checked first, so a single-message list gets only the top offset and no bottom
                // offset.
                val position = parent.getChildAdapterPosition(view)
                // 第一个item，添加顶部margin
                if (position == 0) {
                    val topMarginDp = 46 // 顶部margin大小（dp）
                    val pixelPerDp = AppContextHolder.getContext().resources.displayMetrics.density
                    outRect.top = (topMarginDp * pixelPerDp + 0.5f).toInt()
                } else if (position == groupMessages.lastIndex) {
                    // 最后一个item，添加底部margin
                    val bottomMarginDp = 40 // 底部margin大小（dp）
                    val pixelPerDp = AppContextHolder.getContext().resources.displayMetrics.density
                    // The last item keeps the same 4 dp gap above it as middle items and adds 40
                    // dp below.
                    outRect.top = (4 * pixelPerDp + 0.5f).toInt()
                    outRect.bottom = (bottomMarginDp * pixelPerDp + 0.5f).toInt()
                } else {
                    val topMarginDp = 4 // 其他item的顶部margin大小（dp）
                    val pixelPerDp = AppContextHolder.getContext().resources.displayMetrics.density
                    outRect.top = (topMarginDp * pixelPerDp + 0.5f).toInt()
                }
            }
        })

        // 点击事件
        binding?.tvClearAll?.setOnClickListener(object : ClickAction() {
            override fun onAction() {
                // An empty group logs an empty app name.
                val appName = groupMessages.firstOrNull()?.appName ?: ""
                Analytics.track ("w_app", "w_app_remsg_clear_click", appName)

                ConfirmDialogBuilder(this@MsgV2ListActivity).apply {
                    message = AppContextHolder.getResContext().resources.getString(R.string.watch_delete_all_msg)
                    onDismiss = { it.dismiss() }
                    // Confirming removes the group from the shared list, empties the local list,
                    // posts the groupKey so other observers learn which group went away, then
                    // closes the screen.
                    onConfirm = {
                        it.dismiss()
                        messages?.removeAll(groupMessages)
                        groupMessages.clear()
                        LiveEventBus.get<String>("delete_message_group").post(groupKey)
                        finish()
                    }
                }.show()
            }
        })
        // Focus goes to the list so that key and rotary input scroll it.
        binding?.listView?.requestFocus()

        // Live Event
        LiveEventBus.get<NotificationReceivedBean>("new_message_arrived").observe(this, NewMessageObserver(this))
        LiveEventBus.get<Pair<String, String>>("delete_message_single").observe(this, DeleteMessageObserver(this))
        EventBinder.bind(WearApplication.InstanceHolder.getInstance().events, lifecycle, LifecycleCollector(this))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // 执行一次数量检查逻辑
        if (groupMessages.size == 0) {
            finish() // 没有消息了，关闭当前页面
        }
    }

    inner class MessageAdapter(items: ArrayList<NotificationReceivedBean>) :
        AppInfoAdapter<NotificationReceivedBean, BaseViewHolder>(items) {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder {
            return BaseViewHolder(parent, R.layout.item_msg_v2)
        }

        /**
         * bindingAdapterPosition is NO_POSITION (-1) when the holder is not bound to an item;
         * getOrNull then returns null and only the base handling runs.
         */
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            // 通过 bindingAdapterPosition 获取当前 Item 对应的 Position
            val mAdapterItemPosition = holder.bindingAdapterPosition

            // 通过当前 Position 查找出 Item 对应的 Bean 对象
            val bean = items.getOrNull(mAdapterItemPosition) ?: run {
                super.onViewAttachedToWindow(holder)
                return
            }

            // The check-then-add makes the show event fire once per id; messages that share an id,
            // including a null id, count as one.
            if (!shownMessageIds.contains(bean.id)) {
                shownMessageIds.add(bean.id)
                val appName = bean.appName ?: ""
                Analytics.track ("w_app", "w_app_remsg_show", appName)
            }

            super.onViewAttachedToWindow(holder)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: NotificationReceivedBean?) {
            holder.apply {
                val bean = item
                if (bean != null) {
                    // 显示标题、内容和时间
                    setText(R.id.tvName, bean.title)
                    setText(R.id.tvContent, bean.text)
                    setText(R.id.tvTime, bean.timeString)

                    // 应用主题颜色和样式
                    val style = AppNameResolver.resolve(bean.packName)
                    getView<MessageCardBackground>(R.id.backgroundView).setThemeBackground(
                        MessageCardStyle.Plain,
                        style
                    )
                    AppNameResolver.applyTo(
                        style,
                        getView<TextView>(R.id.tvName),
                        getView<TextView>(R.id.tvContent),
                        getView<TextView>(R.id.tvTime)
                    )
                    // 设置头像
                    bean.avatar?.apply {
                        getView<ImageView>(R.id.ivIcon).setImageBitmap(this)
                    } ?: run {
                        getView<ImageView>(R.id.ivIcon).setImageResource(R.mipmap.ic_launcher_splash)
                    }
                    bean.appIcon?.apply {
                        getView<ImageView>(R.id.ivSubIcon).setImageBitmap(this)
                    } ?: run {
                        getView<ImageView>(R.id.ivSubIcon).setImageResource(R.mipmap.ic_launcher_splash)
                    }

                    // 点击事件
                    getView<View>(R.id.cardView).setOnClickListener(
                        CardClickListener(
                            bean,
                            this@MsgV2ListActivity
                        )
                    )
                    getView<View>(R.id.ivDelete).setOnClickListener(
                        DeleteClickListener(
                            this@MsgV2ListActivity,
                            bean,
                            this,
                            this@MessageAdapter
                        )
                    )
                }
            }
        }
    }
}
