/*
 * Describes one app entry with an on/off flag and orders entries by display name, converting CJK
 * names before comparing them.
 */
package smartwatch.bt.sync.notifier.wearos.appclient.bean

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import pinyin.PinyinConverter
import util.StringDecoder
import java.util.Locale
import java.util.regex.Pattern

/**
 * The icon fields are transient, so serializers that honour that modifier leave them out.
 */
@Keep
data class AppInfoSimpleSnapshot(
    var open: Boolean = true,
    val packName: String = "",
    val appName: String = "",
    @Transient val icon: Drawable? = null,
    @Transient var vibrationIcon: Int = 0
) : Comparable<AppInfoSimpleSnapshot> {
    // Names containing CJK characters are converted before a case-insensitive comparison
    override fun compareTo(other: AppInfoSimpleSnapshot): Int {
        var appName = this.appName
        if (appName.any { (it in '\u4e00'..'\u9fa5' && PinyinConverter.pinyinCode(it) > 0) || '\u3007' == it }) {
            appName = PinyinConverter.toPinyin(this.appName)
        }
        var otherName = other.appName
        if (otherName.any { (it in '\u4e00'..'\u9fa5' && PinyinConverter.pinyinCode(it) > 0) || '\u3007' == it }) {
            otherName = PinyinConverter.toPinyin(other.appName)
        }
        // Matches of the decoded pattern are removed from both names, which are then upper-cased
        // in the default locale, so letter case does not affect the order.
        appName = Pattern.compile(StringDecoder.decode("L3Mq")).matcher(appName).replaceAll("")
            .uppercase(Locale.getDefault())
        otherName = Pattern.compile(StringDecoder.decode("L3Mq")).matcher(otherName).replaceAll("")
            .uppercase(Locale.getDefault())
        return appName.compareTo(otherName)
    }
}
