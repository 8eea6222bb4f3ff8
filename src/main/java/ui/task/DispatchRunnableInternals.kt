package ui.task

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.util.Pair
import player.TransferEventSource
import transfer.TransferContext
import transfer.TransferListener
import transfer.TransferOptions
import transfer.TransferSource

// Library-internal branches moved out of DispatchRunnable.kt (run()'s when (kind)) verbatim; this file stays out of the build:
// a Camera2 capture-progress callback and two media-load event forwards (renamed transfer.*, player.*); the language
// picker's ad-label branch is in DispatchRunnable.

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

