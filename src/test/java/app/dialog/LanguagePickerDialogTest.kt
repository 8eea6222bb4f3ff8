package app.dialog

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.WelcomeActivity
import wearos.smart.watch.bt.sync.notifier.R

@RunWith(RobolectricTestRunner::class)
class LanguagePickerDialogTest {

    @Test
    fun pickedLanguageIsKeptAfterTheActivityRestarts() {
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        LanguagePickerDialog().show(controller.get().supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = controller.get().supportFragmentManager.fragments.filterIsInstance<LanguagePickerDialog>().single()
        val root = sheet.requireView()

        val list = root.findViewById<RecyclerView>(R.id.list)
        list.measure(exactly(1080), exactly(4000))
        list.layout(0, 0, 1080, 4000)
        val french = LocaleHelper.SUPPORTED_LOCALES.indexOfFirst { it.tag == "fr" }
        list.findViewHolderForAdapterPosition(french)!!.itemView.performClick()
        root.findViewById<View>(R.id.tvOK).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        assertEquals("fr", controller.get().resources.configuration.locales[0].language)
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
