package messages

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import smartwatch.bt.sync.notifier.wearos.common.data.ThemeStyle
import util.AppContextHolder
import wearos.smart.watch.bt.sync.notifier.R

/** The card style of an app's messages on the watch, and the text colours that go with it. */
object AppNameResolver {

    /** Styles whose cards are light, so their text is dark (as the phone's theme cards show them). */
    private val lightCards = listOf(
        ThemeStyle.ThemeStyleGroup1Level2, ThemeStyle.ThemeStyleGroup1Level3, ThemeStyle.ThemeStyleGroup2Level4,
        ThemeStyle.ThemeStyleGroup2Level6, ThemeStyle.ThemeStyleGroup3Level3, ThemeStyle.ThemeStyleGroup3Level5
    ).map { it() }

    /** The style key of [packageName]'s cards: the phone's default style, as no theme reaches the watch here. */
    fun resolve(packageName: String?): String = ThemeStyle.ThemeStyleGroup1Level1()

    fun applyTo(theme: String, vararg views: TextView?) {
        val color = if (theme in lightCards) {
            ContextCompat.getColor(AppContextHolder.getResContext(), R.color.color_202124)
        } else {
            Color.WHITE
        }
        views.forEach { it?.setTextColor(color) }
    }

    fun applyTextStyle(theme: String, vararg views: TextView?) = applyTo(theme, *views)

    fun applyTextColors(theme: String, vararg views: TextView?) = applyTo(theme, *views)
}
