package androidx.activity

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.AppLog
import app.common.PrefsWrapper
import app.ad.open.CurrentActivityHolder
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.ScrollDurationManger
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R
import java.util.Calendar
import java.util.TimeZone

class AppHelpers {

    companion object {

        @JvmStatic
        fun logMessage(message: String) {
            AppLog.logTagged(message, StringDecoder.decode(""))
        }

        /**
         * Stores [newFlags] unless they are already set; a differing stored value is first
         * merged into a second stored value.
         */
        @JvmStatic
        fun updateFlags(newFlags: Int) {
            if (hasFlags(newFlags)) {
                return
            }
            val prefs = PrefsWrapper
            val existingFlags = prefs.getInt(StringDecoder.decode(""), 0)
            if (existingFlags != 0 && existingFlags != newFlags) {
                prefs.putInt(existingFlags or prefs.getInt(StringDecoder.decode(""), 0), StringDecoder.decode(""))
            }
            prefs.putInt(newFlags, StringDecoder.decode(""))
        }

        @JvmStatic
        fun hasFlags(newFlags: Int): Boolean {
            val existingFlags =
                PrefsWrapper.getInt(StringDecoder.decode(""), 0)
            return (existingFlags and newFlags) == newFlags
        }

        @JvmStatic
        fun ViewPager2.setPagerCurrentItem(currentItem: Int) {
            StringDecoder.decode("")
            setCurrentItem(currentItem, true)
        }

        @JvmStatic
        fun ViewPager2.applyScrollDuration() {
            StringDecoder.decode("")
            StringDecoder.decode("")
            try {
                val recyclerView = getChildAt(0) as RecyclerView
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

                // Apply custom layout manager if Linear Layout Manager
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (linearLayoutManager != null) {

                    // Replace internal RecyclerView layout manager
                    val scrollDurationManger = ScrollDurationManger(this, 500, linearLayoutManager)
                    recyclerView.layoutManager = scrollDurationManger

                    // Point the original layout manager back at the RecyclerView
                    val recyclerViewField =
                        RecyclerView.LayoutManager::class.java.getDeclaredField(StringDecoder.decode(""))
                    recyclerViewField.isAccessible = true
                    recyclerViewField[linearLayoutManager] = recyclerView

                    // Replace the layout manager held by the pager
                    val layoutManagerField = ViewPager2::class.java.getDeclaredField(StringDecoder.decode(""))
                    layoutManagerField.isAccessible = true
                    layoutManagerField[this] = scrollDurationManger

                    // Replace the layout manager held by the pager's helper objects
                    val firstHolderField =
                        ViewPager2::class.java.getDeclaredField(StringDecoder.decode(""))
                    firstHolderField.isAccessible = true
                    val firstHolder = firstHolderField[this]
                    if (firstHolder != null) {
                        val firstHolderLayoutManagerField =
                            firstHolder.javaClass.getDeclaredField(StringDecoder.decode(""))
                        firstHolderLayoutManagerField.isAccessible = true
                        firstHolderLayoutManagerField[firstHolder] = scrollDurationManger
                    }

                    val secondHolderField =
                        ViewPager2::class.java.getDeclaredField(StringDecoder.decode(""))
                    secondHolderField.isAccessible = true
                    val secondHolder = secondHolderField[this]
                    if (secondHolder != null) {
                        val secondHolderLayoutManagerField =
                            secondHolder.javaClass.getDeclaredField(StringDecoder.decode(""))
                        secondHolderLayoutManagerField.isAccessible = true
                        secondHolderLayoutManagerField[secondHolder] = scrollDurationManger
                    }
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun Context.isBuildTimeAhead(): Boolean = try {
            resources.getInteger(R.integer.build_time).toLong() * 10000
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        } > System.currentTimeMillis()

        /**
         * Returns today's date in GMT+8 as a yyyymmdd number.
         */
        @JvmStatic
        fun currentDateStamp(): Int {
            val instance = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
            val year = instance.get(Calendar.YEAR)
            return (instance.get(Calendar.MONTH) + 1) * 100 + year * 10000 + instance.get(Calendar.DAY_OF_MONTH)
        }

        /**
         * Converts a yyyymmdd number into milliseconds using the default calendar.
         */
        @JvmStatic
        fun dateStampToMillis(stamp: Int): Long {
            val instance = Calendar.getInstance()
            instance.set(Calendar.YEAR, stamp / 10000)
            instance.set(Calendar.MONTH, stamp % 10000 / 100)
            instance.set(Calendar.DAY_OF_MONTH, stamp % 100)
            return instance.timeInMillis
        }

        /**
         * Keeps the first activity passed in and returns the kept one.
         */
        @JvmStatic
        fun Activity.obtainCurrentActivity(): Activity {
            StringDecoder.decode("")
            StringDecoder.decode("")
            if (CurrentActivityHolder.activity == null) {
                CurrentActivityHolder.activity = this
            }
            return CurrentActivityHolder.activity!!
        }
    }
}
