/*
 * Shows one received notification on the watch and lets the user answer it with a preset quick
 * reply, typed text or a voice recording, or dismiss it. createBinding inflates the layout and
 * builds the binding, and onCreate then finds the message in the application's shared message list
 * by the intent's keys and fills in the card. onCreate also wires the reply controls and registers
 * a permission launcher before the activity starts. sendReply turns a reply into a JSON frame
 * written over the application's connection and reports the outcome with a toast and an analytics
 * event. Results from the recording screen arrive on the "message_send_result" bus channel and
 * pass through the shared companion field sendResultCode.
 */
package smartwatch.bt.sync.notifier.wearos.wearclient.ui.message

import events.EventBinder

import navigation.ActivityNavigator
import analytics.Analytics
import debugtools.DebugFlags as AppConfig
import util.ToastHelper
import util.StringDecoder as ViewBinder

import android.Manifest
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.jeremyliao.liveeventbus.LiveEventBus

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions as RequestContract

import adapter.AppInfoAdapter as SimpleListAdapter

import state.ActivityResultListener
import state.PermissionHolder

import app.ui.base.RecyclerHolder as BaseActivity

import androidx.viewbinding.ViewBinding as LayoutBinding

import databinding.ActMsgDetailBinding

import org.json.JSONObject

import reply.QuickReplyConfig

import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.ForbiddenSafeLinearLayoutManager
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeFrameLayout
import smartwatch.bt.sync.notifier.wearos.wearclient.WearApplication
import smartwatch.bt.sync.notifier.wearos.wearclient.component.MessageCardStyle
import smartwatch.bt.sync.notifier.wearos.wearclient.component.MessageCardBackground
import smartwatch.bt.sync.notifier.wearos.wearclient.component.timeview.CurvedTimeTextView
import smartwatch.bt.sync.notifier.wearos.wearclient.component.timeview.NormalTimeTextView

import util.AppContextHolder
import app.common.LogStore as LogRecorder
import util.PrefsStore

import tasks.PostRunnable

import transport.SendCallback

import views.ClickAction
import app.view.ext.ViewExtensions as ViewUtils

import holder.BaseViewHolder as SimpleViewHolder

import messages.AppNameResolver
import msgdetail.ConnectionStateObserver
import msgdetail.ItemClickListener
import msgdetail.PermissionDeniedCallback
import msgdetail.PermissionGrantedCallback
import msgdetail.RecordArgs
import msgdetail.ReplyEditorActionListener
import msgdetail.ReplyScrollListener

import wearos.smart.watch.bt.sync.notifier.R

class MsgV3DetailActivity : BaseActivity<LayoutBinding>() {

    /**
     * Holds the row view bound at adapter position 2, the third quick reply; QuickReplyAdapter
     * writes it, and it stays null until that row is bound.
     */
    var replyItemView: View? = null

    /**
     * Each lookup sets missingId before it searches, so when a lookup returns null, return@run
     * leaves the block with missingId naming that view. For example, if ivIcon is absent, the
     * exception reports the resource name of R.id.ivIcon.
     */
    override fun createBinding(): LayoutBinding {
        val view = layoutInflater.inflate(
            R.layout.act_msg_detail,
            /* root = */ null,
            /* attachToRoot = */ false
        )
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.audioWarning
        run {
            val audioWarning = ViewBinder.findChildView(missingId, view) as AppCompatImageView? ?: return@run
            missingId = R.id.backgroundView
            val backgroundView = ViewBinder.findChildView(missingId, view) as MessageCardBackground? ?: return@run
            missingId = R.id.clMsg
            val clMsg = ViewBinder.findChildView(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.clReply
            val clReply = ViewBinder.findChildView(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.etInput
            val etInput = ViewBinder.findChildView(missingId, view) as EditText? ?: return@run
            missingId = R.id.flAudioTip
            val flAudioTip = ViewBinder.findChildView(missingId, view) as LinearLayoutCompat? ?: return@run
            missingId = R.id.guideLine1
            // guideLine1 and, further down, tvQuickReply must be present, but neither is passed to
            // the binding.
            ViewBinder.findChildView<View>(missingId, view) ?: return@run
            missingId = R.id.ivAudio
            val ivAudio = ViewBinder.findChildView(missingId, view) as AppCompatImageView? ?: return@run
            missingId = R.id.ivIcon
            val ivIcon = ViewBinder.findChildView(missingId, view) as ShapeableImageView? ?: return@run
            missingId = R.id.ivKeyBoard
            val ivKeyBoard = ViewBinder.findChildView(missingId, view) as AppCompatImageView? ?: return@run
            missingId = R.id.ivSubIcon
            val ivSubIcon = ViewBinder.findChildView(missingId, view) as ShapeableImageView? ?: return@run
            missingId = R.id.quickReplyList
            val quickReplyList = ViewBinder.findChildView(missingId, view) as RecyclerView? ?: return@run
            missingId = R.id.scrollView
            val scrollView = ViewBinder.findChildView(missingId, view) as NestedScrollView? ?: return@run
            // The inflated root is cast, not looked up, so a root of another type throws
            // ClassCastException instead of the missing-view exception.
            val root = view as FrameLayout
            missingId = R.id.tvClear
            val tvClear = ViewBinder.findChildView(missingId, view) as ShapeFrameLayout? ?: return@run
            missingId = R.id.tvContent
            val tvContent = ViewBinder.findChildView(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvName
            val tvName = ViewBinder.findChildView(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvQuickReply
            ViewBinder.findChildView(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTime
            val tvTime = ViewBinder.findChildView(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTime1
            val tvTime1 = ViewBinder.findChildView(missingId, view) as NormalTimeTextView? ?: return@run
            missingId = R.id.tvTime2
            val tvTime2 = ViewBinder.findChildView(missingId, view) as CurvedTimeTextView? ?: return@run
            return ActMsgDetailBinding(
                root,
                audioWarning,
                backgroundView,
                clMsg,
                clReply,
                etInput,
                flAudioTip,
                ivAudio,
                ivIcon,
                ivKeyBoard,
                ivSubIcon,
                quickReplyList,
                scrollView,
                tvClear,
                tvContent,
                tvName,
                tvTime,
                tvTime1,
                tvTime2,
            )
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    val touchRect = Rect()
    /**
     * Any finger-down anywhere on the screen hides the quick-reply tip first, then dispatch
     * continues normally, so the touch still reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    getViewBinding()?.flAudioTip?.let { ViewUtils.hide(it) }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Read from the intent extras, empty when absent; they are matched against a message's
     * packName and id, and they are posted again when the message is deleted.
     */
    var groupKey: String = ""
    var itemKey: String = ""

    /**
     * Null when no message matches the keys; every use goes through a safe call, so the screen
     * then shows empty texts and the fallback icons.
     */
    var message: NotificationReceivedBean? = null

    /**
     * Created in onCreate; the microphone click fills in its granted and denied callbacks before
     * it launches the request.
     */
    var permissionRequest: PermissionHolder? = null

    /**
     * Null until the base class has a binding; most view access in this class goes through this
     * safe cast.
     */
    private fun getViewBinding(): ActMsgDetailBinding? = binding as ActMsgDetailBinding?

    fun getAppName(): String {
        return message?.appName.orEmpty()
    }

    /**
     * Logging happens before any check. An empty reply then returns with no callback. An empty
     * chatKey reports failure through the same callback, which shows the fail toast. A null
     * connection sends nothing and reports nothing.
     */
    fun sendReply(replyText: String?) {
        val chatKey = message?.chatKey
        val logMessage = "replyText: $replyText, chatKey:$chatKey"
        // Only the Logcat line depends on the debug flag; the stored log entry below is written
        // whenever a context is available.
        if (AppConfig.enabled) {
            Log.e("@@XX", logMessage)
        }
        // Locking on the LogRecorder class makes this store wait on any other code holding the
        // same monitor; if the context lookup throws, the trace is printed and nothing is stored.
        synchronized(LogRecorder::class.java) {
            var context: Context? = null
            try {
                context = AppContextHolder.getContext()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (context != null) {
                LogRecorder.store(context, logMessage)
            }
        }
        val commSocket = WearApplication.InstanceHolder.getInstance()
        // The exception argument is ignored; only the success flag picks the toast and the
        // analytics event name.
        val sendCallback: (Boolean, Exception?) -> Unit = { success, _ ->
            if (success) {
                Analytics.logEvent("w_app", "w_app_reply_success", getAppName())
                ToastHelper.showSuccess(this)
            } else {
                Analytics.logEvent("w_app", "w_app_reply_fail", getAppName())
                ToastHelper.showToast(this, R.string.failed)
            }
        }
        if (replyText.isNullOrEmpty()) {
            return
        }
        if (chatKey.isNullOrEmpty()) {
            sendCallback.invoke(false, Exception("chatKey is null"))
            return
        }
        val vpnSocket = commSocket.connection
        if (vpnSocket != null) {
            // The frame is JSON with code 1001, replyType 0, the chatKey and the text, encoded as
            // UTF-8 bytes; a "Yes" reply becomes a JSON object holding those four fields with
            // replyText "Yes".
            val js = JSONObject().apply {
                put("code", 1001)
                put("replyType", 0)
                put("chatKey", chatKey)
                put("replyText", replyText)
            }.toString()
                .toByteArray(Charsets.UTF_8)
            vpnSocket.writeFrame(js, SendCallback(vpnSocket, sendCallback))
        }
    }

    /**
     * Maps the message's package name to a background type once, then uses that same type for the
     * card background and for the name, content and time views through AppNameResolver.applyTo.
     */
    fun applyCardBackground() {
        val message = message
        val backgroundType = AppNameResolver.resolve(message?.packName)
        getViewBinding()?.backgroundView?.setThemeBackground(MessageCardStyle.Plain, backgroundType)
        AppNameResolver.applyTo(backgroundType, getViewBinding()?.tvName, getViewBinding()?.tvContent, getViewBinding()?.tvTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = PermissionHolder()
        // The launcher must be registered during onCreate, because registering after the activity
        // has started throws; the listener gets the holder whose callbacks are set later.
        request.launcher = registerForActivityResult(RequestContract(), ActivityResultListener(request))
        this.permissionRequest = request
        groupKey = intent.getStringExtra("groupKey").orEmpty()
        itemKey = intent.getStringExtra("itemKey").orEmpty()
        // Takes the first message whose packName equals groupKey and whose id equals itemKey.
        message = WearApplication.InstanceHolder.getInstance().messages.find { it.packName == groupKey && it.id == itemKey }
        // The launcher splash icon is the fallback for both the avatar and the app icon when the
        // bitmap is missing.
        if (message?.avatar == null) {
            getViewBinding()?.ivIcon?.setImageResource(R.mipmap.ic_launcher_splash)
        } else {
            getViewBinding()?.ivIcon?.setImageBitmap(message?.avatar)
        }
        if (message?.appIcon == null) {
            getViewBinding()?.ivSubIcon?.setImageResource(R.mipmap.ic_launcher_splash)
        } else {
            getViewBinding()?.ivSubIcon?.setImageBitmap(message?.appIcon)
        }
        getViewBinding()?.tvName?.text = message?.title
        getViewBinding()?.tvContent?.text = message?.text
        getViewBinding()?.tvTime?.text = message?.timeString
        // The reply area is shown only when the message explicitly supports replies; a missing
        // message hides it.
        if (message?.isSupportReply == true) {
            getViewBinding()?.clReply?.let { ViewUtils.show(it) }
        } else {
            getViewBinding()?.clReply?.let { ViewUtils.hide(it) }
        }
        applyCardBackground()
        // The observer is tied to this lifecycle, so connection-state updates stop with the
        // activity.
        EventBinder.observe(WearApplication.InstanceHolder.getInstance().connectionState, lifecycle, ConnectionStateObserver(this))
        if (message?.isSupportReply == true) {
            val prefs = PrefsStore.instance
            // Shown at most once per key: after shouldShow passes, markShown records that the tip
            // was shown.
            if (prefs.shouldShow("key_show_quick_reply_tip")) {
                getViewBinding()?.flAudioTip?.let { ViewUtils.show(it) }
                prefs.markShown("key_show_quick_reply_tip")
            }
        }
        // Five preset replies with ids 1 to 5; the second field is a string resource id, not text.
        val list = arrayListOf(
            ReplyItem(1, R.string.chat_item_17),
            ReplyItem(2, R.string.got_it_ok),
            ReplyItem(3, R.string.btn_yes),
            ReplyItem(4, R.string.btn_no),
            ReplyItem(5, R.string.watch_quick_reply1_gpt)
        )
        getViewBinding()?.quickReplyList?.adapter = QuickReplyAdapter(list)
        getViewBinding()?.quickReplyList?.layoutManager = ForbiddenSafeLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        getViewBinding()?.scrollView?.setOnScrollChangeListener(ReplyScrollListener(this))
        getViewBinding()?.scrollView?.requestFocus()
        // Checks the connection before logging the click. The callbacks are set on the shared
        // holder just before launch, so the permission result goes to callbacks bound to this
        // activity.
        getViewBinding()?.ivAudio?.setOnClickListener(object : ClickAction() {
            override fun onAction() {
                if (WearApplication.InstanceHolder.getInstance().connection == null) {
                    ToastHelper.showToast(this@MsgV3DetailActivity, R.string.vpn_disconnected_status)
                    return
                }
                Analytics.logEvent("w_app", "w_app_reply_micro_click", getAppName())
                val request = permissionRequest ?: return
                val granted = PermissionGrantedCallback(this@MsgV3DetailActivity)
                val denied = PermissionDeniedCallback(this@MsgV3DetailActivity)
                request.onGranted = granted
                request.onDenied = denied
                request.launcher?.launch(arrayOf(Manifest.permission.RECORD_AUDIO))
            }
        })
        // Unlike the microphone, this click is logged before the connection check, so clicks made
        // while disconnected are counted too.
        getViewBinding()?.ivKeyBoard?.setOnClickListener(object : ClickAction() {
            override fun onAction() {
                Analytics.logEvent("w_app", "w_app_reply_type_click", getAppName())
                if (WearApplication.InstanceHolder.getInstance().connection == null) {
                    ToastHelper.showToast(this@MsgV3DetailActivity, R.string.vpn_disconnected_status)
                    return
                }
                // Clears any earlier draft, focuses the field and forces the soft keyboard open;
                // sending is handled by ReplyEditorActionListener.
                getViewBinding()?.etInput?.text?.clear()
                getViewBinding()?.etInput?.requestFocus()
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(getViewBinding()?.etInput, InputMethodManager.SHOW_FORCED)
            }
        })
        getViewBinding()?.etInput?.setOnEditorActionListener(ReplyEditorActionListener(this))
        // Removes the message from the shared list and posts its group and item keys on
        // "delete_message_single" so observers can drop it, then closes the screen.
        getViewBinding()?.tvClear?.setOnClickListener(object : ClickAction() {
            override fun onAction() {
                Analytics.logEvent("w_app", "w_app_reply_clear_click", getAppName())
                val message = message
                val list = WearApplication.InstanceHolder.getInstance().messages
                list.remove(message)
                LiveEventBus.get<Pair<String, String>>("delete_message_single")
                    .post(Pair(groupKey, itemKey))
                finish()
            }
        })
        Analytics.logEvent("w_app", "w_app_reply_show", getAppName())
        // Round screens get the curved time view, others the normal one; the other view is not
        // touched here.
        if (resources.configuration.isScreenRound) {
            getViewBinding()?.tvTime2?.let { ViewUtils.show(it) }
        } else {
            getViewBinding()?.tvTime1?.let { ViewUtils.show(it) }
        }
        QuickReplyConfig.instance.prepare()
        // sendResultCode is shared by every instance of this activity, so it is reset here and a
        // code left from an earlier screen is not treated as a new result.
        sendResultCode = STATUS_DEFAULT
        LiveEventBus.get<Int>("message_send_result").observe(this@MsgV3DetailActivity) { resultCode: Int ->
            sendResultCode = resultCode
            // The block runs only once the activity is resumed and reads the field at that moment,
            // so a later post can replace the code first. 0 shows success, -1 shows nothing, and
            // any other value, such as 3, shows failure.
            lifecycleScope.launchWhenResumed {
                if (sendResultCode == 0) {
                    ToastHelper.showToast(this@MsgV3DetailActivity, R.string.str_send_success)
                    Analytics.logEvent("w_app", "w_app_send_success", getAppName())
                } else {
                    if (sendResultCode != STATUS_DEFAULT) {
                        ToastHelper.showToast(this@MsgV3DetailActivity, R.string.str_send_fail)
                        Analytics.logEvent("w_app", "w_app_send_fail", getAppName())
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared code so the next instance starts from the default.
        sendResultCode = STATUS_DEFAULT
    }

    /**
     * Binds the preset replies into rows; a tap on a row is handed to ItemClickListener with this
     * activity and the item.
     */
    inner class QuickReplyAdapter(list: ArrayList<ReplyItem>) :
        SimpleListAdapter<ReplyItem, SimpleViewHolder>(list) {

        override fun onBindViewHolder(holder: SimpleViewHolder, position: Int, item: ReplyItem?) {
            if (item != null) {
                val textView = holder.findView(R.id.tvReplyText) as TextView
                textView.setText(item.text)
                // Position 2 is the third preset (id 3); only the binding of that position
                // overwrites replyItemView.
                if (holder.bindingAdapterPosition == 2) {
                    replyItemView = holder.itemView
                }
                holder.itemView.setOnClickListener(ItemClickListener(this@MsgV3DetailActivity, item))
            }
        }

        /**
         * Every row is inflated from item_quick_reply, and onBindViewHolder expects it to contain
         * tvReplyText.
         */
        override fun onCreateViewHolder(context: Context, parent: ViewGroup): SimpleViewHolder {
            return SimpleViewHolder(parent, R.layout.item_quick_reply)
        }
    }

    /**
     * text is a string resource id, passed to TextView.setText(Int).
     */
    data class ReplyItem(
        val id: Int,
        val text: Int,
    )

    override fun onResume() {
        super.onResume()
        /**
         * Posting to the list defers PostRunnable until the UI thread has finished its current
         * work, after any pending layout of the rows.
         */
        getViewBinding()?.quickReplyList?.post(PostRunnable(4, this))
        getViewBinding()?.scrollView?.requestFocus()
    }

    companion object {
        private const val STATUS_DEFAULT = -1

        @JvmStatic
        fun jumpToRecordPage(detail: MsgV3DetailActivity) {
            val chatKey = detail.message?.chatKey
            if (chatKey.isNullOrEmpty()) {
                Log.e("@@XX", "can not jump2RecordPage, chatKey is null")
                return
            }
            val appName = detail.getAppName()
            ActivityNavigator.open(
                detail,
                RecordActivity::class.java,
                RecordArgs(chatKey, appName),
                4
            )
        }

        /**
         * Exposed as a plain static field for Java callers; one value is shared by every instance
         * and written by the bus observer.
         */
        @JvmField
        var sendResultCode: Int = STATUS_DEFAULT
    }
}
