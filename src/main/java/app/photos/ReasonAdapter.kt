/*
 * Binds a list of selectable options from OptionsState into a RecyclerView, wrapping each item
 * view in a FrameLayout and showing each item's selected flag on it. The layout and label id come
 * from the state when set; otherwise a default reason layout and tv_type are used. Clicks go to a
 * ToggleClickListener built with the item, the adapter and its position.
 */
package app.photos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.feedback.OptionsCallback
import app.feedback.OptionsState

import wearos.smart.watch.bt.sync.notifier.R

class ReasonAdapter(
    val config: OptionsState,
    val onItemClick: OptionsCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns the items flagged selected, in list order; the list is empty when none are.
     */
    fun getSelectedItems() = config.data.filter { it.selected }

    override fun getItemCount(): Int = config.data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: View
        var matchParentWidth = false
        if (config.layoutRes != null) {
            vh = LayoutInflater.from(parent.context).inflate(config.layoutRes!!, parent, false)
        } else {
            vh = LayoutInflater.from(parent.context).inflate(R.layout.fb_item_rv_reason_type, parent, false)
            vh.findViewById<TextView>(R.id.tv_type)
        }
        // The inflated view copies its drawable state from the wrapping FrameLayout, so the
        // isSelected value set on itemView in onBindViewHolder shows on it.
        vh.isDuplicateParentStateEnabled = true

        val fl = FrameLayout(parent.context).apply {
            addView(vh)
            val lp = vh.layoutParams
            // The wrapper matches the parent's width only when the item layout asks for
            // MATCH_PARENT; otherwise it wraps its content.
            if (lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                matchParentWidth = true
            }
            layoutParams = ViewGroup.LayoutParams(
                if (matchParentWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ReasonViewHolder(fl)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ReasonViewHolder
        val item = config.data[position]
        vh.label.text = item.label
        vh.itemView.isSelected = item.selected
        // The listener is rebuilt on every bind, so it always carries the item and position
        // currently shown in this holder.
        vh.itemView.setOnClickListener(ToggleClickListener(item, this, position))
    }

    inner class ReasonViewHolder(container: FrameLayout) : RecyclerView.ViewHolder(container) {
        /**
         * The chosen id must resolve to a TextView inside the item layout; otherwise the cast
         * throws when the holder is created.
         */
        val label: TextView = container.findViewById<View>(config.itemIdRes ?: R.id.tv_type) as TextView
    }
}
