package ui.task

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.util.Pair
import android.widget.FrameLayout
import android.widget.TextView
import app.common.AppLog
import player.TransferEventSource
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.LanguagePickerActivity
import transfer.TransferContext
import transfer.TransferListener
import transfer.TransferOptions
import transfer.TransferSource
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred callbacks on its payloads.
 * @param kind 0: capture progress, 1: forwarded transfer result, 2: transfer listener dispatch, else: ad button label update
 */
class DispatchRunnable(
    val payload1: Any?,
    val payload2: Any?,
    val payload3: Any?,
    val payload4: Any?,
    val kind: Int
) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = payload1 as CaptureSessionCallbacks.CaptureCallbackHolder
                val session = payload2 as CameraCaptureSession
                val request = payload3 as CaptureRequest
                val result = payload4 as CaptureResult
                holder.callback.onCaptureProgressed(session, request, result)
            }

            1 -> {
                val rf = payload1 as TransferEventSource.ResultForwarder
                val pair = payload2 as Pair<Int, TransferSource.Status>
                val c = payload3 as TransferContext
                val o = payload4 as TransferOptions
                rf.outer.session.onTransferResult(pair.first, pair.second, c, o)
            }

            2 -> {
                val record = payload1 as TransferListener.Pending
                val dispatcher = payload2 as TransferListener
                val c = payload3 as TransferContext
                val o = payload4 as TransferOptions
                dispatcher.dispatch(record.first, record.second, c, o)
            }

            else -> {
                val activity = payload1 as LanguagePickerActivity
                val root = payload2 as FrameLayout
                val ref = payload3 as Ref.ObjectRef<String>
                val placeholder = payload4 as String
                runCatching {
                    root.findViewById<TextView>(R.id.ad_action_button)?.apply {
                        text = ref.element
                    }
                }.onFailure { error ->
                    error.printStackTrace()
                    AppLog.logAndPersist(StringDecoder.decode("") + placeholder + StringDecoder.decode(
                        ""
                    ) + error.message)
                }
            }
        }
    }

}
