/*
 * Shows one titled, horizontally scrolling row of theme cards and tracks which theme in it is
 * selected. showCategory stores the themes, app name and icon, and hands the list to the inner
 * adapter. onBindViewHolder reads appName and appIcon from this layout, so they must be set before
 * binding. setSelectedItem and scrollToTheme find themes by uniqueStyleKey, and clicks go to a
 * ThemeItemClickListener that is given this layout, the adapter and the bound item.
 */
package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.theme

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.CenterScroller
import app.common.PrefsWrapper
import dimens.DimenScaler
import adapter.AppInfoAdapter
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.ThemeActivity
import smartwatch.bt.sync.notifier.wearos.common.data.ThemeItemData
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.SafeLinearLayoutManager
import themepicker.ThemeItemClickListener
import themepicker.ThemeSelectable
import util.StringDecoder
import holder.BaseViewHolder
import wearos.smart.watch.bt.sync.notifier.R

class ThemeCategoryLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), ThemeSelectable {

    /**
     * Attached to themeList in init.
     */
    val scrollHelper = CenterScroller()
    val titleView: TextView
    val themeList: RecyclerView
    val adapter = ThemeCategoryAdapter(arrayListOf())

    /**
     * Kept beside the adapter's list so that selection and scroll lookups can search it. It is
     * empty until showCategory runs.
     */
    var themes: List<ThemeItemData> = ArrayList()
    var appName = ""
    var appIcon: Drawable? = null
    @JvmField
    var itemSelectListener: ((ThemeItemData) -> Unit)? = null
    /**
     * Cleared after it runs, so each assigned action runs at most once through runPendingAction.
     */
    var pendingAction: Runnable? = null

    init {
        inflate(context, R.layout.view_theme_block, this)
        titleView = findViewById(R.id.tvCategory)
        themeList = findViewById(R.id.rvTheme)
        themeList.layoutManager = SafeLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        scrollHelper.recyclerView = themeList
        themeList.adapter = adapter
        // With nested scrolling off, this horizontal list does not dispatch nested scroll events
        // to its parent.
        themeList.isNestedScrollingEnabled = false
        themeList.addItemDecoration(ThemeItemDecoration())
    }

    override fun runPendingAction() {
        pendingAction?.run()
        pendingAction = null
    }

    /**
     * Targets the card before the match, except when the match is first or last. For example, with
     * six themes a match at 3 scrolls to 2, at 0 to 0 and at 5 to 5. An unknown key returns from
     * the whole method through the inline lambda, and runCatching swallows any exception thrown
     * while scrolling.
     */
    override fun scrollToTheme(uniqueStyleKey: String) {
        runCatching {
            val index = themes.indexOfFirst { it.style.uniqueStyleKey == uniqueStyleKey }
            if (index < 0) return
            themeList.scrollToPosition(
                if (index == 0 || index == themes.lastIndex) index else index - 1
            )
        }
    }

    fun showCategory(
        title: String, themes: List<ThemeItemData>, appName: String, appIcon: Drawable?
    ) {
        this.themes = themes
        this.appName = appName
        this.appIcon = appIcon
        titleView.text = title
        adapter.submitList(themes)
    }

    override fun setItemSelectListener(listener: (ThemeItemData) -> Unit) {
        this.itemSelectListener = listener
    }

    fun getSelectedItem(): ThemeItemData? {
        return null
    }

    /**
     * Sets isSelected to true for each theme whose key equals style and to false for all others.
     * It then rebinds the whole list so that onBindViewHolder redraws backgrounds and markers.
     * Before showCategory supplies themes it does nothing.
     */
    override fun setSelectedItem(style: String) {
        if (themes.isEmpty()) return
        themes.forEach { item ->
            item.isSelected = item.style.uniqueStyleKey == style
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * First and last cards get the 21 factor on their outer edge, and every other leading gap uses
     * the 12 factor. A one-item list takes only the first-card branch, so it gets no right offset.
     */
    class ThemeItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.left = DimenScaler.scale(R.dimen.dp_1, 21, 0.5f).toInt()
            } else {
                // With no adapter the comparison is against null and yields false, so the card is
                // spaced as an inner one.
                val isLast = position == parent.adapter?.itemCount?.minus(1)
                if (isLast) {
                    outRect.left = DimenScaler.scale(R.dimen.dp_1, 12, 0.5f).toInt()
                    outRect.right = DimenScaler.scale(R.dimen.dp_1, 21, 0.5f).toInt()
                } else {
                    outRect.left = DimenScaler.scale(R.dimen.dp_1, 12, 0.5f).toInt()
                }
            }
        }
    }

    /**
     * Binds each card using the enclosing layout's appName and appIcon, not per-item data.
     */
    inner class ThemeCategoryAdapter(list: ArrayList<ThemeItemData>) : AppInfoAdapter<Any, RecyclerView.ViewHolder>(list) {

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder, position: Int, item: Any?
        ) {
            val viewHolder = holder as BaseViewHolder
            val data = item as ThemeItemData? ?: return

            // When the override is enabled, a stored flag (-1 when unset) replaces the premium state
            val premium = if (!StringDecoder.flagOverrideEnabled) {
                StringDecoder.isPremium
            } else {
                val storedFlag = PrefsWrapper.getInt(
                    StringDecoder.decode("F2UWdRVfH2keXwJuB2IDZQ=="), -1
                )
                // A stored -1 means unset and defers to isPremium. A stored 1 gives premium, and
                // any other value, such as 0, gives non-premium.
                if (storedFlag == -1) StringDecoder.isPremium else storedFlag == 1
            }
            // An item counts as vip when the user is premium or its style is in
            // ThemeActivity.defaultStyles. The same value drives the ivVipFlag call and is passed
            // to the click listener.
            val vip = premium || data.style in ThemeActivity.defaultStyles
            when (vip) {
                true -> viewHolder.setGone(R.id.ivVipFlag, true)
                else -> viewHolder.setGone(R.id.ivVipFlag, false)
            }
            // Selection swaps the cell background and passes the inverse of isSelected to setGone
            // for the ivSelected marker.
            when (data.isSelected) {
                true -> {
                    viewHolder.getView<View>(R.id.cell).setBackgroundResource(R.drawable.bg_theme_selected)
                    viewHolder.setGone(R.id.ivSelected, false)
                }

                else -> {
                    viewHolder.getView<View>(R.id.cell).setBackgroundResource(R.drawable.bg_theme_unselected)
                    viewHolder.setGone(R.id.ivSelected, true)
                }
            }

            // An empty appName falls back to a fixed string resource and the launcher icon.
            // Otherwise the stored name and icon are shown, and a null appIcon clears the image.
            when (appName.length) {
                0 -> {
                    viewHolder.getView<TextView>(R.id.tvAppName).setText(2132017842)
                    viewHolder.setImageRes(R.id.ivAppIcon, R.mipmap.ic_launcher)
                }

                else -> {
                    viewHolder.setText(R.id.tvAppName, appName)
                    viewHolder.getView<ImageView>(R.id.ivAppIcon).setImageDrawable(appIcon)
                }
            }
            // Runs on every bind because holders are reused. Since setStyle ignores unmatched
            // styles, a card keeps its old look for any style outside the eighteen.
            viewHolder.getView<ThemeCardView>(R.id.exampleThemeCard).setStyle(data.style)
            // A new listener is attached on each bind so it carries the current item's vip state
            // and data.
            viewHolder.itemView.setOnClickListener(
                ThemeItemClickListener(vip, this@ThemeCategoryLayout, this, data, viewHolder)
            )
        }

        /**
         * Every row inflates item_chat_theme, which must contain the cell, ivSelected, ivVipFlag,
         * tvAppName, ivAppIcon and exampleThemeCard ids read during binding.
         */
        override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder {
            return BaseViewHolder(parent, R.layout.item_chat_theme)
        }
    }
}
