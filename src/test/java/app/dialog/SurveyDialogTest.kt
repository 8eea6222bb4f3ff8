package app.dialog

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ui.handlers.SurveyThanksAdapter
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SurveyThanksActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.FoldableTextItemView
import start.PhoneBluetooth
import wearos.smart.watch.bt.sync.notifier.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SurveyDialogTest {

    @Before
    fun phone() {
        PhoneBluetooth.forgetApp()
        PhoneBluetooth.turnOn()
        PhoneBluetooth.handAdapter()
        PhoneBluetooth.grant()
        AppConfig.surveyShown = false
    }

    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aTickedAnswerEnablesTheActionWhichOpensTheThanksScreenWithTheAnswers() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        pass(600)
        val survey = home.supportFragmentManager.fragments.filterIsInstance<SurveyDialog>().single()
        val views = survey.binding!!
        assertEquals(4, views.llList.childCount)
        assertFalse(views.tvAction.isEnabled)

        views.llList.getChildAt(1).performClick()
        pass(300)
        assertTrue(views.llList.getChildAt(1).findViewById<android.view.View>(R.id.ivCheckBox).isSelected)
        assertTrue(views.tvAction.isEnabled)

        views.tvAction.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SurveyThanksActivity::class.java.name, next.component?.className)
        // the extra's name and the answers' keys are hidden (""): the first chosen answer's key
        assertEquals(survey.options[1].key, next.getStringExtra(""))
        val thanks = Robolectric.buildActivity(SurveyThanksActivity::class.java, next).setup().get()
        assertEquals(4, thanks.binding!!.recyclerView!!.adapter!!.itemCount)
    }

    @Test
    fun onTheThanksScreenTappingAnUnmarkedRowLeavesOnlyItMarked() {
        val chosen = ApplicationProvider.getApplicationContext<android.app.Application>()
            .let { android.content.Intent(it, SurveyThanksActivity::class.java).putExtra("", "") }
        val list = Robolectric.buildActivity(SurveyThanksActivity::class.java, chosen).setup().get().binding!!.recyclerView!!
        val adapter = list.adapter as SurveyThanksAdapter
        // hidden keys: the chosen key matches every answer, so all start marked
        assertTrue(adapter.items.all { it.highlighted })
        fun tap(row: Int) {
            val fold = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<FoldableTextItemView>(R.id.foldView)
            fold.getChildAt(0).performClick()
            pass(50)
        }
        tap(2)
        assertFalse(adapter.items[2].highlighted)
        tap(2)
        assertEquals(listOf(false, false, true, false), adapter.items.map { it.highlighted })
    }
}
