package ae

import android.content.Context
import android.media.MediaRecorder
import android.util.Base64
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import smartwatch.bt.sync.notifier.wearos.wearclient.WearApplication
import transport.SendCallback
import util.ToastHelper
import wearos.smart.watch.bt.sync.notifier.R
import java.io.File

/** A voice reply to [chatKey]: recorded with the microphone, then sent to the phone as a reply of type 1. */
class RecordViewModel : ViewModel() {

    var chatKey = ""
    var appName = ""

    val recording = MutableStateFlow(false)

    private var recorder: MediaRecorder? = null
    private var file: File? = null

    fun start(context: Context) {
        val output = File(context.cacheDir, "reply.m4a")
        @Suppress("DEPRECATION")
        val mediaRecorder = MediaRecorder()
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mediaRecorder.setOutputFile(output.absolutePath)
        mediaRecorder.prepare()
        mediaRecorder.start()
        recorder = mediaRecorder
        file = output
        recording.value = true
    }

    /** Ends the recording and writes it to the phone; [context] shows whether it went out. */
    fun stopAndSend(context: Context) {
        val bytes = runCatching { recorder?.stop(); file?.readBytes() }.getOrNull() ?: ByteArray(0)
        recorder?.release()
        recorder = null
        recording.value = false
        val connection = WearApplication.InstanceHolder.getInstance().connection
        if (connection == null) {
            ToastHelper.showToast(context, R.string.vpn_disconnected_status)
            return
        }
        val frame = JSONObject().apply {
            put("code", 1001)
            put("replyType", 1)
            put("chatKey", chatKey)
            put("replyText", Base64.encodeToString(bytes, Base64.NO_WRAP))
        }.toString().toByteArray(Charsets.UTF_8)
        connection.writeFrame(frame, SendCallback(connection) { success, _ ->
            if (success) ToastHelper.showSuccess(context) else ToastHelper.showToast(context, R.string.failed)
        })
    }

    override fun onCleared() {
        recorder?.release()
    }
}
