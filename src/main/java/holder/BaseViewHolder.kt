package holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder that looks its child views up by id and caches them.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val views = HashMap<Int, View>()

    constructor(parent: ViewGroup, layoutRes: Int) :
        this(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        return views.getOrPut(id) { itemView.findViewById(id) } as T
    }

    fun <T : View> findView(id: Int): T = getView(id)

    fun setText(id: Int, text: CharSequence?): BaseViewHolder {
        getView<TextView>(id).text = text
        return this
    }

    fun setImageRes(id: Int, res: Int): BaseViewHolder {
        getView<ImageView>(id).setImageResource(res)
        return this
    }

    fun setVisible(id: Int, visible: Boolean): BaseViewHolder {
        getView<View>(id).visibility = if (visible) View.VISIBLE else View.INVISIBLE
        return this
    }

    fun setGone(id: Int, gone: Boolean): BaseViewHolder {
        getView<View>(id).visibility = if (gone) View.GONE else View.VISIBLE
        return this
    }
}
