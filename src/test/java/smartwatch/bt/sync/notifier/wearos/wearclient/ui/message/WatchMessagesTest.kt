package smartwatch.bt.sync.notifier.wearos.wearclient.ui.message

import ae.RecordViewModel
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.ActMsgDetailBinding
import databinding.ActivityBinding
import databinding.MsgV1ListBinding
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import smartwatch.bt.sync.notifier.wearos.btframe.BluetoothController
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean
import smartwatch.bt.sync.notifier.wearos.wearclient.WearApplication
import smartwatch.bt.sync.notifier.wearos.wearclient.component.MessageCardBackground
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.HostActivity
import start.PhoneBluetooth
import state.AppState
import wearos.smart.watch.bt.sync.notifier.R
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The watch app's messages: the lists, the detail with its replies, and the link to the phone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WearApplication::class, qualifiers = "w227dp-h227dp-round-watch")
class WatchMessagesTest {

    private val app: WearApplication = ApplicationProvider.getApplicationContext()
    private lateinit var state: AppState

    @Before
    fun emptyStore() {
        WearApplication.instance = null
        BluetoothController.instance.watchStateReceiver = null
        state = WearApplication.InstanceHolder.getInstance()
    }

    /** A message put in the store as the link's listener puts it. */
    private fun receive(pack: String, id: String, reply: Boolean = false, chatKey: String? = "chat-$id") =
        NotificationReceivedBean(id = id, packName = pack, appName = "App $pack", title = "T$id", text = "text $id",
            isSupportReply = reply, chatKey = chatKey).also {
            state.onNotification(it)
            idle()
        }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run until [done], as the link's reader thread reports to it. */
    private fun until(done: () -> Boolean) {
        repeat(500) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }

    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(454, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 454, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun detail(message: NotificationReceivedBean) = Robolectric.buildActivity(
        MsgV3DetailActivity::class.java,
        Intent(app, MsgV3DetailActivity::class.java).putExtra("groupKey", message.packName).putExtra("itemKey", message.id)
    ).setup().get().also { idle() }

    private fun MsgV3DetailActivity.views() = binding as ActMsgDetailBinding

    private fun reply(frame: String?) = JSONObject(frame!!)

    @Test
    fun appListGroupsByPackageDeletesAGroupAndClearsAll() {
        receive("com.chat", "1")
        receive("com.mail", "2")
        receive("com.chat", "3", reply = true)
        receive("com.news", "4")
        val list = Robolectric.buildActivity(MsgV1ListActivity::class.java).setup().get()
        val views = list.binding as MsgV1ListBinding
        assertEquals(listOf("com.chat", "com.mail", "com.news"), list.categories.map { it.groupKey })
        assertEquals(2, list.categories[0].items.size)
        val chat = views.listView.row(0)
        // two messages: two cards stacked, the reply icon shown for a group that can be answered
        assertTrue(chat.findViewById<MessageCardBackground>(R.id.backgroundView).binding.layer2.visibility == View.VISIBLE)
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.ivSubIcon).visibility)

        chat.findViewById<View>(R.id.cardView).performClick()
        val group = shadowOf(list).nextStartedActivity
        assertEquals(MsgV2ListActivity::class.java.name, group.component?.className)
        assertEquals("com.chat", group.getStringExtra("groupKey"))

        views.listView.row(1).findViewById<View>(R.id.ivDelete).performClick()
        assertEquals(listOf("1", "3", "4"), state.messages.map { it.id })
        assertEquals(listOf("com.chat", "com.news"), list.categories.map { it.groupKey })

        views.tvClearAll.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(state.messages.isEmpty())
        assertEquals(View.VISIBLE, views.emptyView.visibility)
        assertEquals(View.GONE, views.listView.visibility)
    }

    @Test
    fun groupListOpensADetailAndItsClearPostsTheGroupDeleteAndFinishes() {
        receive("com.chat", "1")
        receive("com.mail", "2")
        receive("com.chat", "3")
        val list = Robolectric.buildActivity(MsgV2ListActivity::class.java,
            Intent(app, MsgV2ListActivity::class.java).putExtra("groupKey", "com.chat")).setup().get()
        val views = list.binding as ActivityBinding
        views.listView.row(1).findViewById<View>(R.id.cardView).performClick()
        val detail = shadowOf(list).nextStartedActivity
        assertEquals(MsgV3DetailActivity::class.java.name, detail.component?.className)
        assertEquals("3", detail.getStringExtra("itemKey"))
        assertEquals("com.chat", detail.getStringExtra("groupKey"))

        val deleted = mutableListOf<String>()
        LiveEventBus.get<String>("delete_message_group").observe(list) { deleted += it }
        views.tvClearAll.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals(listOf("com.chat"), deleted)
        assertEquals(listOf("2"), state.messages.map { it.id })
        assertTrue(list.isFinishing)
    }

    @Test
    fun detailShowsTheReplyAreaOnlyForAMessageThatCanBeAnswered() {
        val plain = detail(receive("com.mail", "1"))
        assertEquals(View.GONE, plain.views().clReply.visibility)
        val answerable = detail(receive("com.chat", "2", reply = true))
        assertEquals(View.VISIBLE, answerable.views().clReply.visibility)
        // no link to the phone: the microphone is marked, and typing is refused
        assertEquals(View.VISIBLE, answerable.views().audioWarning.visibility)
        answerable.views().ivKeyBoard.performClick()
        assertEquals(app.getString(R.string.vpn_disconnected_status), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun quickReplyWritesTheReplyFrameToThePhone() {
        val phone = PhoneBluetooth.linkWatchApp(state)
        val detail = detail(receive("com.chat", "1", reply = true))
        assertEquals(View.GONE, detail.views().audioWarning.visibility)
        detail.views().quickReplyList.row(1).performClick()
        val frame = reply(phone.frames.poll(5, TimeUnit.SECONDS))
        assertEquals(1001, frame.getInt("code"))
        assertEquals(0, frame.getInt("replyType"))
        assertEquals("chat-1", frame.getString("chatKey"))
        assertEquals(app.getString(R.string.got_it_ok), frame.getString("replyText"))
        until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.str_send_success) }
    }

    @Test
    fun replyWithoutAChatKeyFails() {
        val phone = PhoneBluetooth.linkWatchApp(state)
        val detail = detail(receive("com.chat", "1", reply = true, chatKey = null))
        detail.views().quickReplyList.row(0).performClick()
        assertEquals(app.getString(R.string.failed), ShadowToast.getTextOfLatestToast())
        assertNull(phone.frames.poll(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun microphoneOpensTheVoiceReplyWithItsChatAndApp() {
        PhoneBluetooth.linkWatchApp(state)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val detail = detail(receive("com.chat", "1", reply = true))
        detail.views().ivAudio.performClick()
        idle()
        val record = shadowOf(detail).nextStartedActivity
        assertEquals(RecordActivity::class.java.name, record.component?.className)
        assertEquals("chat-1", record.getStringExtra("extra_chat_key"))
        assertEquals("App com.chat", record.getStringExtra("extra_app_name"))
    }

    @Test
    fun voiceReplyWritesARecordingReplyFrame() {
        val phone = PhoneBluetooth.linkWatchApp(state)
        val record = Robolectric.buildActivity(RecordActivity::class.java,
            Intent(app, RecordActivity::class.java).putExtra("extra_chat_key", "chat-1").putExtra("extra_app_name", "Chat")
        ).setup().get()
        idle()
        val compose = record.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (compose.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == app.getString(R.string.watch_record_start) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val voice = ViewModelProvider(record)[RecordViewModel::class.java]
        assertTrue(voice.recording.value)
        // the screen's second tap (Compose redraws no screen after an earlier test's in this JVM)
        voice.stopAndSend(record)
        val frame = reply(phone.frames.poll(5, TimeUnit.SECONDS))
        assertEquals(1001, frame.getInt("code"))
        assertNotEquals(0, frame.getInt("replyType"))
        assertEquals("chat-1", frame.getString("chatKey"))
    }

    @Test
    fun theVoiceReplyKeepsTheScreenOnOnlyWhileItIsShown() {
        val record = Robolectric.buildActivity(RecordActivity::class.java).setup()
        assertTrue(record.get().wakeLock!!.isHeld)
        record.pause().stop()
        assertFalse(record.get().wakeLock!!.isHeld)
        record.restart().start().resume()
        assertTrue(record.get().wakeLock!!.isHeld)
    }

    @Test
    fun notificationFramesReachAListEvenWhileAnotherScreenCoversIt() {
        val phone = PhoneBluetooth.linkWatchApp(state)
        val controller = Robolectric.buildActivity(MsgV1ListActivity::class.java).setup()
        controller.pause().stop()
        // every key of the phone's frames is hidden: a frame holds its code alone, which each field reads
        phone.feed("""{"":1000}""")
        until { state.messages.size == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        phone.feed("""{"":1000}""")
        until { state.messages.size == 2 }
        controller.restart().start().resume()
        val list = controller.get()
        assertEquals(listOf("1000"), list.categories.map { it.groupKey })
        assertEquals(2, list.categories[0].items.size)
        assertEquals(View.GONE, (list.binding as MsgV1ListBinding).emptyView.visibility)
    }

    @Test
    fun listeningOnTheHiddenUuidLeavesTheWatchUnlinked() {
        shadowOf(PhoneBluetooth.adapter).setEnabled(true)
        Robolectric.buildActivity(HostActivity::class.java).setup()
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        idle()
        assertTrue(state.bluetoothOn.value)
        assertNull(state.connection)
        assertFalse(state.connectionState.value)
    }
}
