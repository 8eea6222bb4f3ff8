package integrity

import android.content.Context
import android.content.pm.PackageManager
import kotlin.random.Random

/**
 * The app's signing certificate as hex text, for the screens that compare parts of it with the
 * expected value; [fail] stops the screen when they differ.
 */
object SignatureGuard {

    @JvmField
    val random: Random = Random.Default

    @Suppress("DEPRECATION")
    @JvmStatic
    fun signatureOf(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val bytes = info.signatures!![0].toByteArray()
        val hex = StringBuilder(bytes.size * 2)
        for (b in bytes) hex.append(String.format("%02x", b.toInt() and 0xff))
        return hex.toString()
    }

    @JvmStatic
    fun fail() {
        throw SecurityException("App signature check failed")
    }
}
