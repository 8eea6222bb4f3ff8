/*
 * Shows received notifications as a scrolling list of cards, one card per app package. onCreate
 * reads the notification list from the application instance, groups it into CategoryItem entries,
 * and hands that same categories list to CategoryAdapter. Every later change to categories
 * therefore has to be followed by an adapter notify call and updateEmptyState. The clear-all
 * button and removeCategory change the list after creation, and the observers registered on the
 * event bus are given this activity. Each card shows the first notification of its group, with a
 * background style and padding chosen by how many notifications the group holds.
 */
package smartwatch.bt.sync.notifier.wearos.wearclient.ui.message

import analytics.Analytics
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import adapter.AppInfoAdapter
import app.ui.base.RecyclerHolder as BaseActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import holder.BaseViewHolder
import databinding.MsgV1ListBinding
import dialog.ConfirmDialogBuilder
import events.EventBinder
import messages.AppNameResolver
import messages.CardClickAction
import messages.DeleteGroupObserver
import messages.DeleteItemClickAction
import messages.DeleteSingleObserver
import messages.EmptyClickAction
import messages.NewMessageObserver
import messages.StateObserver
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean
import smartwatch.bt.sync.notifier.wearos.common.data.ThemeStyle
import smartwatch.bt.sync.notifier.wearos.wearclient.WearApplication
import smartwatch.bt.sync.notifier.wearos.wearclient.component.MessageCardStyle
import smartwatch.bt.sync.notifier.wearos.wearclient.component.MessageCardBackground
import util.AppContextHolder
import views.ClickAction
import app.view.ext.gone as hide
import app.view.ext.visible as show
import wearos.smart.watch.bt.sync.notifier.R

class MsgV1ListActivity : BaseActivity<ViewBinding>() {
    /**
     * Backing list shared with CategoryAdapter; each entry holds the notifications of one package
     * name, and its order is the card order on screen.
     */
    val categories = ArrayList<CategoryItem>()
    /**
     * Notification list taken from the application in onCreate; the clear-all action empties it
     * together with categories.
     */
    var notifications: ArrayList<NotificationReceivedBean>? = null
    var pendingCount: Int = 0

    override fun inflateBinding(): ViewBinding = MsgV1ListBinding.inflate(layoutInflater)

    /**
     * Chooses between the list and the empty view based only on categories, so call it after every
     * change to that list; the binding is read as nullable, so nothing happens while it is unset.
     */
    fun updateEmptyState() {
        val dataList = this.categories
        val vb = this.binding as MsgV1ListBinding?
        if (dataList.isEmpty()) {
            vb?.tvClearAll?.hide()
            vb?.listView?.hide()
            vb?.emptyView?.show()
        } else {
            vb?.tvClearAll?.show()
            vb?.listView?.show()
            vb?.emptyView?.hide()
            // Focus goes to the list only in the non-empty case.
            vb?.listView?.requestFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notifications = WearApplication.InstanceHolder.getInstance().messages
        WearApplication.InstanceHolder.getInstance().loading.value = false
        // Cleared first so the grouping below starts from nothing.
        categories.clear()
        // Group the notifications by package name, keeping their order
        notifications?.forEach { notification ->
            val existingCategory = categories.find { it.groupKey == notification.packName }
            if (existingCategory != null) {
                // Each lookup is a linear search, and a null package name matches other null
                // names, so those notifications share one group with a null key. Example: packages
                // A, B, A give two categories, A holding two items and then B holding one.
                existingCategory.items.add(notification)
            } else {
                categories.add(CategoryItem(notification.packName, arrayListOf(notification)))
            }
        }

        (binding as MsgV1ListBinding?)?.listView?.adapter = CategoryAdapter(categories)
        (binding as MsgV1ListBinding?)?.listView?.setEdgeItemsCenteringEnabled(false)
        (binding as MsgV1ListBinding?)?.listView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The first card gets a 46dp top gap, cards in between get 6dp, and the last card
                // gets 4dp above and 40dp below. With a single category, position 0 is also the
                // last index, and the first branch wins, so that card gets only the 46dp top gap.
                when (parent.getChildAdapterPosition(view)) {
                    0 -> {
                        outRect.top = 46.dp
                    }

                    categories.lastIndex -> {
                        outRect.top = 4.dp
                        outRect.bottom = 40.dp
                    }

                    else -> {
                        outRect.top = 6.dp
                    }
                }
            }
        })

        (binding as MsgV1ListBinding?)?.tvClearAll?.setOnClickListener(object : ClickAction() {
            override fun onAction() {
                // Sending the event and writing the debug log depend on two separate flags, so
                // either can happen without the other.
                if (Analytics.enabled) {
                    Analytics.tracker?.sendEvent(AppContextHolder.getContext(), "w_msg", "w_msg_app_clear_click")
                }
                if (Analytics.logEnabled) {
                    Log.e("@@GA", "sendEvent: [w_msg,w_msg_app_clear_click]")
                }

                val builder = ConfirmDialogBuilder(this@MsgV1ListActivity)
                val message = AppContextHolder.getResContext().resources.getString(R.string.watch_delete_all_msg)
                builder.message = message
                builder.binding?.tvMessage?.text = message
                builder.onDismiss = {
                    it.dismiss()
                }
                // On confirm, both lists are emptied, the whole adapter is refreshed and the empty
                // view is shown; dismissing leaves everything unchanged.
                builder.onConfirm = {
                    it.dismiss()
                    categories.clear()
                    notifications?.clear()
                    (binding as MsgV1ListBinding?)?.listView?.adapter?.notifyDataSetChanged()
                    updateEmptyState()
                }
                builder.show()
            }
        })

        (binding as MsgV1ListBinding?)?.ivClose?.setOnClickListener(object : ClickAction() {
            override fun onAction() {
                finish()
            }
        })

        // Round screens show tvTime2 and other screens show tvTime1; this code never hides the
        // other view.
        if (resources.configuration.isScreenRound) {
            (binding as MsgV1ListBinding?)?.tvTime2?.show()
        } else {
            (binding as MsgV1ListBinding?)?.tvTime1?.show()
        }
        (binding as MsgV1ListBinding?)?.tvEmpty?.setOnClickListener(EmptyClickAction(this))

        // Each observer gets this activity and is registered with it as the lifecycle owner.
        LiveEventBus.get<NotificationReceivedBean>("new_message_arrived").observe(this@MsgV1ListActivity, NewMessageObserver(this))
        LiveEventBus.get<Pair<String, String>>("delete_message_single")
            .observe(this@MsgV1ListActivity, DeleteSingleObserver(this))
        LiveEventBus.get<String>("delete_message_group")
            .observe(this@MsgV1ListActivity, DeleteGroupObserver(this))
        EventBinder.bind(WearApplication.InstanceHolder.getInstance().events, lifecycle, StateObserver(this))

        // Runs after the adapter is set, so the screen starts with either the list or the empty
        // view.
        updateEmptyState()
    }

    override fun onResume() {
        super.onResume()
        if (Analytics.enabled) {
            Analytics.tracker?.sendEvent(AppContextHolder.getContext(), "w_msg", "w_msg_show")
        }
        if (Analytics.logEnabled) {
            Log.e("@@GA", "sendEvent: [w_msg,w_msg_show]")
        }
    }

    /**
     * Group of notifications for one groupKey; hasReported is changed only by the adapter's attach
     * callback.
     */
    data class CategoryItem(
        val groupKey: String?,
        val items: ArrayList<NotificationReceivedBean>,
        var hasReported: Boolean = false
    ) {
        /**
         * True when at least one notification in the group supports reply, and false for an empty
         * group.
         */
        fun hasReplySupport(): Boolean {
            return items.any { it.isSupportReply }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Declared as an extension on the activity, so callers need an activity instance. A null
         * or empty key returns without change, so a group whose key is null cannot be removed
         * here. Only the first match is removed, and onCreate creates one entry per key.
         */
        @JvmStatic
        fun MsgV1ListActivity.removeCategory(categoryKey: String?) {
            if (categoryKey.isNullOrEmpty()) return
            val index = categories.indexOfFirst { it.groupKey == categoryKey }
            if (index != -1) {
                // The index is taken before removal and then passed to notifyItemRemoved, so only
                // that card is removed from the view.
                categories.removeAt(index)
                (binding as MsgV1ListBinding?)?.listView?.adapter?.notifyItemRemoved(index)
                updateEmptyState()
            }
        }
    }

    inner class CategoryAdapter(items: ArrayList<CategoryItem>) :
        AppInfoAdapter<CategoryItem, BaseViewHolder>(items) {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder {
            return BaseViewHolder(parent, R.layout.item_msg_v1)
        }

        /**
         * Holders are reused, so padding, sub-icon visibility, icon and listeners are set on every
         * bind in both branches. A null item or an empty group returns early and leaves the
         * holder's previous contents.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: CategoryItem?) {
            val data = item ?: return
            if (data.items.isEmpty()) return

            val cardView = holder.getView<View>(R.id.cardView)
            val backgroundView = holder.getView<MessageCardBackground>(R.id.backgroundView)
            val theme = AppNameResolver.resolve(data.groupKey)
            // The card's look depends on group size: 1 item gives Plain with 10dp bottom padding,
            // 2 gives Dimmed with 14dp, and 3 or more give Highlighted with 19dp.
            when (data.items.size) {
                1 -> {
                    backgroundView.setThemeBackground(MessageCardStyle.Plain, theme)
                    cardView.setPadding(cardView.paddingLeft, cardView.paddingTop, cardView.paddingRight, 10.dp)
                }

                2 -> {
                    backgroundView.setThemeBackground(MessageCardStyle.Dimmed, theme)
                    cardView.setPadding(cardView.paddingLeft, cardView.paddingTop, cardView.paddingRight, 14.dp)
                }

                else -> {
                    backgroundView.setThemeBackground(MessageCardStyle.Highlighted, theme)
                    cardView.setPadding(cardView.paddingLeft, cardView.paddingTop, cardView.paddingRight, 19.dp)
                }
            }

            val hasReplySupport = data.hasReplySupport()
            if (hasReplySupport) {
                holder.getView<View>(R.id.ivSubIcon).visibility = View.VISIBLE
            } else {
                holder.getView<View>(R.id.ivSubIcon).visibility = View.GONE
            }

            val first = data.items.firstOrNull() ?: return
            // Card text comes only from the first notification of the group.
            holder.setText(R.id.tvAppName, first.appName)
            holder.setText(R.id.tvTitle, first.title)
            holder.setText(R.id.tvContent, first.text)
            holder.setText(R.id.tvTime, first.timeString)
            AppNameResolver.applyTo(
                theme,
                holder.getView<TextView>(R.id.tvAppName),
                holder.getView<TextView>(R.id.tvTitle),
                holder.getView<TextView>(R.id.tvContent),
                holder.getView<TextView>(R.id.tvTime)
            )
            // Set after applyTo so that, for the AI theme, this color replaces whatever applyTo
            // set on the app name.
            if (theme == ThemeStyle.AI.value()) {
                holder.getView<TextView>(R.id.tvAppName).setTextColor(
                    ContextCompat.getColor(AppContextHolder.getResContext(), R.color.color_18D47C)
                )
            }

            // Without a bitmap, the launcher splash mipmap is shown instead.
            if (first.appIcon == null) {
                holder.getView<ImageView>(R.id.ivIcon).setImageResource(R.mipmap.ic_launcher_splash)
            } else {
                holder.getView<ImageView>(R.id.ivIcon).setImageBitmap(first.appIcon)
            }
            // Listeners are created again on every bind, so they act on the group this holder
            // currently shows, including its live item list.
            holder.getView<View>(R.id.ivDelete)
                .setOnClickListener(DeleteItemClickAction(this@MsgV1ListActivity, data.items, holder, data))
            holder.getView<View>(R.id.cardView)
                .setOnClickListener(CardClickAction(hasReplySupport, data, data.items, this@MsgV1ListActivity))
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            // getOrNull turns a missing position (-1) into null, so a holder without an adapter
            // position is skipped.
            val item = items.getOrNull(holder.bindingAdapterPosition)
            // Report each reply-capable group only once
            if (item != null && item.hasReplySupport() && !item.hasReported) {
                // The flag is stored on the CategoryItem, so scrolling a card out and back does
                // not log it again; a group rebuilt as a new CategoryItem would log once more. A
                // group with no first item logs an empty app name.
                item.hasReported = true
                val appName = item.items.firstOrNull()?.appName ?: ""
                Analytics.logEvent("w_msg", "w_msg_msg_app_show", appName)
            }
            super.onViewAttachedToWindow(holder)
        }
    }
}

// Converts a dp value to pixels, rounded to the nearest pixel.
private inline val Int.dp: Int
    get() = (this * AppContextHolder.getContext().resources.displayMetrics.density + 0.5f).toInt()
