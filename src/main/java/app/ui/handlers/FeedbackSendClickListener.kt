package app.ui.handlers

import android.content.pm.PackageInfo
import android.os.Build
import android.text.TextUtils
import android.view.View
import app.common.LogStore
import app.common.Logger
import app.feedback.FeedbackSender
import app.feedback.SendLogTask
import app.feedback.Version
import app.state.AdState
import app.util.IndexedAction
import util.StringDecoder
import app.view.ext.DebouncedClickListener
import app.databinding.ListScreenBinding
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.FeedbackActivity
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.Properties
import java.util.TimeZone
import java.util.concurrent.Executors

class FeedbackSendClickListener(private val feedbackActivity: FeedbackActivity) : DebouncedClickListener(800L) {
    override fun onDebouncedClick(v: View) {
        val buffer = feedbackActivity.controller
        if (buffer.reasonAdapter?.getSelectedItems().isNullOrEmpty()) {
            val textView = feedbackActivity.binding as ListScreenBinding?
            textView?.titleText?.visibility = View.VISIBLE
            return
        }
        val source = StringBuffer()
        buffer.reasonAdapter?.getSelectedItems()?.forEachIndexed { i, item ->
            when (item.label) {
                util.StringDecoder.getString(2132017867) -> source.append(StringDecoder.decode(""))
                util.StringDecoder.getString(2132017610) -> source.append(StringDecoder.decode(""))
                util.StringDecoder.getString(2132017868) -> source.append(StringDecoder.decode(""))
                util.StringDecoder.getString(2132017227) -> source.append(StringDecoder.decode(""))
                util.StringDecoder.getString(2132017379) -> source.append(StringDecoder.decode(""))
                else -> source.append(StringDecoder.decode(""))
            }
            if (i != (buffer.reasonAdapter?.getSelectedItems()?.size ?: 0) - 1) source.append(StringDecoder.decode(""))
        }
        Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), feedbackActivity.source, source.toString())
        AdState.flush()
        val crash = LogStore.getLogPath(feedbackActivity)
        val notify = StringDecoder.decode("")
        val subject = util.StringDecoder.getString(2132017842) + StringDecoder.decode("")
        val mail = buffer.input?.text?.toString()
        val type = buffer.reasonAdapter?.getSelectedItems()
        val platform = buffer.photoPaths
        val callback = IndexedAction(buffer, 1)

        // Body of the feedback: chosen types, the user's text and device details
        val config = StringBuilder("type:")
        val types = StringBuilder()
        if (type != null) {
            for (i in type.indices) {
                if (type[i].selected) {
                    types.append(type[i].label)
                    if (i != type.size - 1) {
                        types.append(", ")
                    }
                }
            }
        }
        config.append(types.toString())
        config.append("\n")
        config.append(mail)
        config.append("\n\n(App v")
        if (Version.versionInfo == null) {
            val packageInfo: PackageInfo? = try {
                buffer.context.packageManager.getPackageInfo(buffer.context.packageName, 16384)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (packageInfo != null) {
                val property: String = try {
                    val properties = Properties()
                    try {
                        properties.load(buffer.context.assets.open("config.properties"))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    if (properties.containsKey("version")) properties.getProperty("version") else ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                Version.versionInfo = String.format("%s(%s)%s", packageInfo.versionName, packageInfo.versionCode, property)
            }
        }
        config.append(Version.versionInfo + "")
        config.append(", Brand ")
        var brand: String? = Build.MANUFACTURER
        if ("unknown" == brand) {
            brand = Build.BRAND
        }
        config.append(brand?.lowercase(Locale.ENGLISH) ?: "")
        config.append(", Model ")
        config.append(Build.MODEL)
        config.append(", OS v")
        config.append(Build.VERSION.RELEASE)
        config.append(", Screen ")
        config.append(buffer.context.resources.displayMetrics.widthPixels)
        config.append("x")
        config.append(buffer.context.resources.displayMetrics.heightPixels)
        config.append(", ")
        config.append(buffer.context.resources.displayMetrics.densityDpi)
        config.append("Dpi, ")
        val locale = buffer.context.resources.configuration.locale
        config.append(locale.language)
        if (!TextUtils.isEmpty(locale.country)) {
            config.append(" _ ")
            config.append(locale.country)
        }
        val info = config.append(", ").append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)).append(")")
            .toString()

        val path = buffer.context.filesDir.absolutePath + File.separator + "data.zip"
        val zipFile = File(path)
        if (zipFile.exists()) zipFile.delete()
        val existing = ArrayList<String>()
        if (!TextUtils.isEmpty(crash) && File(crash).exists()) existing.add(crash)
        if (platform != null && !platform.isEmpty()) existing.addAll(platform!!)
        if (FeedbackSender.instance == null) {
            synchronized(FeedbackSender::class.java) {
                if (FeedbackSender.instance == null) {
                    FeedbackSender.instance = FeedbackSender()
                }
            }
        }
        val task = SendLogTask(null, buffer.context, callback, path, notify, subject, info, crash, existing)
        if (FeedbackSender.executor == null) {
            FeedbackSender.executor = Executors.newFixedThreadPool(3)
        }
        FeedbackSender.executor!!.execute(task)
    }
}
