/*
 * One class serves four listener interfaces, and each override casts the three untyped constructor
 * fields to the types its callback needs, so an instance fits only the callback its fields were
 * built for. onPaidEvent reports a native ad's paid event; apply stores an event across the
 * transport_contexts, events, event_payloads and event_metadata tables; onUpdate keeps a preview
 * transform's rotation in step with camera frames.
 */
package storage

import app.ads.NativeAdLoader
import ads.AdValue
import ads.UiState
import ads.ValueListener
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import androidx.camera.core.CameraFrame
import camera.CameraInfo
import eventstore.IapServerLogUtil
import java.util.Collections
import listeners.EventStore
import nativead.NativeAd
import transport.AdRequest
import transport.LogStore
import util.PriorityMapping

/**
 * owner, input and value mean something different in each callback; a field of the wrong type
 * throws ClassCastException at the cast.
 */
class SqliteEventCallback(
    private val owner: Any,
    private val input: Any,
    private val value: Any,
) : CameraFrame.Listener, IapServerLogUtil.Callback, EventStore.Callback, ValueListener {
    /**
     * Passes a null response id when the ad has no response info.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val loader = owner as NativeAdLoader
        val context = input as Context
        val nativeAd = value as NativeAd
        val adUnitId = loader.getAdUnitId(context)
        val responseInfo: UiState? = nativeAd.getResponseInfo()
        loader.reportPaidEvent(context, adValue, adUnitId, responseInfo?.responseId(), "NATIVE_CARD")
    }

    override fun apply(o: Any?): Long {
        val store = owner as IapServerLogUtil
        val request = input as LogStore
        val adRequest = value as AdRequest
        val database = o as SQLiteDatabase

        val pageCount = store.pageCount()
        // Used space is page_size times page count, so 4096-byte pages times 2500 pages gives
        // 10,240,000 bytes; once that reaches maxStorageBytes the event is counted as dropped for
        // CACHE_FULL and -1 is returned.
        val usedBytes = store.db().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
        val config = store.config
        val maxBytes = config.maxStorageBytes()
        
        if (usedBytes >= maxBytes) {
            store.recordLogEventDropped(1, logevents.LimitReason.Kind.CACHE_FULL, request.transportName())
            return -1
        }
        
        val existingContextId = IapServerLogUtil.findContextId(database, adRequest)
        // Reuses the context row already found for adRequest; otherwise inserts one, storing
        // extras Base64-encoded only when present, and uses the new row id.
        val longValue = (existingContextId ?: android.content.ContentValues().apply {
            put("backend_name", adRequest.backendName())
            put("priority", PriorityMapping.toInt(adRequest.priority()))
            put("next_request_ms", 0)
            if (adRequest.extras() != null) {
                put("extras", Base64.encodeToString(adRequest.extras(), 0))
            }
        }.let { database.insert("transport_contexts", null, it) })
        
        val maxBlobSize = config.maxBlobBytesPerRow()
        val payload = request.encodedPayload().bytes
        // A payload exactly maxBlobBytesPerRow long still counts as inline; longer ones leave an
        // empty payload in the events row.
        val isInline = payload.size <= maxBlobSize
        
        val contentValues = android.content.ContentValues().apply {
            put("context_id", longValue)
            put("transport_name", request.transportName())
            put("timestamp_ms", request.eventMillis())
            put("uptime_ms", request.uptimeMillis())
            put("payload_encoding", request.encodedPayload().encoding.name)
            put("code", request.code())
            put("num_attempts", 0)
            put("inline", isInline)
            put("payload", if (isInline) payload else ByteArray(0))
        }
        
        val insert = database.insert("events", null, contentValues)
        
        // Payloads too large for one row are stored in numbered chunks
        if (!isInline) {
            // The count rounds up: a 250,000-byte payload with a 100,000-byte limit gives 3
            // chunks, the last covering bytes 200,000 to 250,000 after Math.min clips it.
            val ceil = kotlin.math.ceil(payload.size.toDouble() / maxBlobSize).toInt()
            var sequence = 1
            while (sequence <= ceil) {
                val start = (sequence - 1) * maxBlobSize
                val endExclusive = Math.min(sequence * maxBlobSize, payload.size)
                val chunkBytes = payload.copyOfRange(start, endExclusive)
                val values2 = android.content.ContentValues().apply {
                    // Chunks point at the events row id, so the event row must be inserted first.
                    put("event_id", insert)
                    put("sequence_num", sequence)
                    put("bytes", chunkBytes)
                }
                database.insert("event_payloads", null, values2)
                sequence = sequence + 1
            }
        }
        
        for (entry in Collections.unmodifiableMap(request.metadata()).entries) {
            val values3 = android.content.ContentValues().apply {
                put("event_id", insert)
                put("name", entry.key as String)
                put("value", entry.value as String)
            }
            database.insert("event_metadata", null, values3)
        }
        
        return insert
    }

    override fun onUpdate(data: CameraFrame.Data) {
        val cameraInfo = owner as CameraInfo
        val target = value as PreviewTransform
        // Rotation is brought into 0 to 359 even when negative: 90 minus 270 gives -180, and
        // ((-180 % 360) + 360) % 360 is 180.
        val rotation = data.rotationDegrees() - cameraInfo.sensorRotationDegrees()

        val normalizedRotation = ((rotation % 360) + 360) % 360

        threads.Threads.checkMainThread()

        // Writes only when the angle changes, so repeated frames leave target untouched.
        if (target.rotationDegrees != normalizedRotation) {
            target.rotationDegrees = normalizedRotation
        }
    }

    override fun invoke(o: Any?) {
        val listener = o as kotlin.Any

        listener.javaClass
    }
}
