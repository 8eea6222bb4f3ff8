package ads.banner

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import util.StringDecoder.decode
import java.lang.reflect.Method
import java.util.Locale
import java.util.Properties
import java.util.regex.Pattern

/**
 * 设备厂商ROM工具类
 *
 * 所有字符串都经过 decode() 处理。
 */
object DeviceRomUtils {

    val VERSION_PATTERN = decode("")

    @JvmStatic
    fun isMiui(): Boolean {
        try {
            val brandFallbackKey = decode("")
            // When the manufacturer equals this value, the brand is checked instead
            val defaultBrand = (if (brandFallbackKey == Build.MANUFACTURER) {
                Build.BRAND
            } else {
                Build.MANUFACTURER
            })!!
            if (defaultBrand.contains(decode("")) || defaultBrand.contains(decode("")) || defaultBrand.contains(decode(""))) {
                val versionName = readSystemProperty(decode(""))
                if (!TextUtils.isEmpty(versionName)) {
                    val versionPattern = Pattern.compile(VERSION_PATTERN)
                    val n = versionPattern.matcher(versionName).matches()
                    return n
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    @SuppressLint("PrivateApi")
    fun readSystemProperty(propName: String): String {
        try {
            val spClz = Class.forName(decode(""))
            val method = spClz.getDeclaredMethod(decode(""), String::class.java)
            val line = readProperty(Properties(), method, propName)
            return line
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    fun readProperty(
        properties: Properties,
        method: Method,
        propName: String
    ): String {
        var line = properties.getProperty(propName)
        if (line == null) {
            try {
                line = method.invoke(null, propName) as String
            } catch (ignore: Exception) {
            }
        }
        if (line != null) {
            line = line.lowercase(Locale.getDefault())
        }
        return line
    }
}
