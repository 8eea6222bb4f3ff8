package app.common

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Keeps the app's persisted log lines in one file under the app's files directory. */
object LogStore {
    private var logFile: File? = null

    fun init(context: Context) {
        logFile = File(context.applicationContext.filesDir, "log/app.log").also { it.parentFile?.mkdirs() }
    }

    fun getLogPath(context: Context): String {
        if (logFile == null) {
            init(context)
        }
        return logFile!!.absolutePath
    }

    fun store(context: Context, message: String) {
        try {
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
            File(getLogPath(context)).appendText("$time $message\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
