package core

import android.content.Context
import android.view.ViewGroup

/** An ad unit as its ad drives it: tagged with the unit id it loads, loaded, and bound to the view it shows in. */
interface AdLoader {
    /** True while a load is under way. */
    fun isLoaded(): Boolean

    fun loadAd(context: Context?)

    fun bindView(view: ViewGroup?)

    fun setTag(unitId: String)

    /** The unit id set by [setTag]. */
    fun getTag(context: Context?): String
}
