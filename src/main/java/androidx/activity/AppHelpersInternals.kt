package androidx.activity

import android.app.Activity
import android.content.Context
import android.media.MediaFormat
import android.os.IBinder
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import attributes.Attributes
import attributes.AttributesProvider
import attributes.EmptyAttributes
import builtins.InlineDescriptor
import builtins.InlineSerializerAdapter
import builtins.PolymorphicBase
import com.google.android.gms.internal.ads.zzbzm
import com.google.android.gms.internal.ads.zzcav
import com.google.android.gms.internal.measurement.zzoj
import app.common.AppLog
import app.common.PrefsWrapper
import continuations.ContinuationBase
import coroutines.ExecutionContext
import coroutines.Resumable
import decoding.ObjectNodeDecoder
import descriptors.Descriptor
import dispatch.CoroutineSegment
import dispatch.DiagnosticContextException
import dispatch.HandlerRegistry
import dispatch.ReusableContinuation
import dispatch.ThreadContextSupport
import errors.JsonErrors
import functions.TwoArgFunction
import handlers.Handler
import jobs.ActiveState
import jobs.CancellableState
import jobs.CompletedResult
import jsontree.DiscriminatorAnnotation
import jsontree.JsonFormat
import jsontree.JsonNode
import jsontree.JsonObjectNode
import jsontree.JsonPrimitiveNode
import jsontree.JsonReader
import app.lifecycle.Action
import markers.ReusableMarkers
import app.metrics.Recorder
import middleware.Middleware
import middleware.MiddlewareHandler
import owners.OwnerHolder
import runtime.ContextContinuation
import app.ad.open.CurrentActivityHolder
import segments.SegmentMarkers
import serialization.Deserializer
import serialization.Serializer
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.ScrollDurationManger
import app.util.ComponentHandle
import app.util.ComponentRegistry
import app.util.CoroutineSupport
import util.StringDecoder
import values.ValueHolder
import wearos.smart.watch.bt.sync.notifier.R
import java.io.File
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

// Library-internal parts moved out of AppHelpers.kt verbatim; this file stays out of the build: the static helpers and
// interfaces of libraries that R8 merged into AppHelpers (Firebase Analytics' reserved names, CameraX's PreviewView attributes,
// Activity's back-pressed owner tag, MediaFormat, kotlinx coroutines and serialization, a telemetry recorder, barcode
// and AES-CMAC arithmetic, Play services ads and measurement). The app's own helpers are in AppHelpers.kt.

class AppHelpers : ComponentHandle, ValueHolder, zzcav, OwnerHolder {

    companion object {
        @JvmField
        val instance: AppHelpers = AppHelpers()

        @JvmField
        val reservedEventNames = arrayOf(
            "ad_activeview",
            "ad_click",
            "ad_exposure",
            "ad_query",
            "ad_reward",
            "adunit_exposure",
            "app_clear_data",
            "app_exception",
            "app_remove",
            "app_store_refund",
            "app_store_subscription_cancel",
            "app_store_subscription_convert",
            "app_store_subscription_renew",
            "app_upgrade",
            "app_update",
            "ga_campaign",
            "error",
            "first_open",
            "first_visit",
            "in_app_purchase",
            "notification_dismiss",
            "notification_foreground",
            "notification_open",
            "notification_receive",
            "os_update",
            "session_start",
            "session_start_with_rollout",
            "user_engagement",
            "ad_impression",
            "screen_view",
            "ga_extra_parameter",
            "app_background",
            "firebase_campaign"
        )

        @JvmField
        val impressionEventNames = arrayOf(
            "ad_impression"
        )

        @JvmField
        val reservedParamNames = arrayOf(
            "_aa",
            "_ac",
            "_xa",
            "_aq",
            "_ar",
            "_xu",
            "_cd",
            "_ae",
            "_ui",
            "app_store_refund",
            "app_store_subscription_cancel",
            "app_store_subscription_convert",
            "app_store_subscription_renew",
            "_ug",
            "_au",
            "_cmp",
            "_err",
            "_f",
            "_v",
            "_iap",
            "_nd",
            "_nf",
            "_no",
            "_nr",
            "_ou",
            "_s",
            "_ssr",
            "_e",
            "_ai",
            "_vs",
            "_ep",
            "_ab",
            "_cmp"
        )

        @JvmField
        val ecommerceEventNames = arrayOf(
            "purchase",
            "refund",
            "add_payment_info",
            "add_shipping_info",
            "add_to_cart",
            "add_to_wishlist",
            "begin_checkout",
            "remove_from_cart",
            "select_item",
            "select_promotion",
            "view_cart",
            "view_item",
            "view_item_list",
            "view_promotion",
            "ecommerce_purchase",
            "purchase_refund",
            "set_checkout_option",
            "checkout_progress",
            "select_content",
            "view_search_results"
        )

        @JvmField
        val previewViewAttributes = intArrayOf(R.attr.implementationMode, R.attr.scaleType)

        @JvmField
        val secondaryInstance: AppHelpers = AppHelpers()


        /**
         * Call [MediaFormat.setInteger] with the value if value is not -1
         */
        @JvmStatic
        fun MediaFormat.setIntegerIfSet(key: String, value: Int) {
            if (value != -1) {
                this.setInteger(key, value)
            }
        }

        /**
         * Records the raw duration [value] in seconds.
         */
        @JvmStatic
        fun Recorder.recordSeconds(
            value: Long,
            attributes: Attributes,
            context: Action?,
        ) {
            var nanos = value shr 1
            // The lowest bit marks a value stored in milliseconds rather than nanoseconds
            if ((value.toInt() and 1) != 0) {
                nanos = when {
                    nanos > 9223372036854L -> Long.MAX_VALUE
                    nanos < -9223372036854L -> Long.MIN_VALUE
                    else -> nanos * 1000000L
                }
            }
            record(nanos.toDouble() / 1000000000, attributes)
        }

        @JvmStatic
        fun Recorder.recordSecondsDefault(
            value: Long,
            attributes: AttributesProvider?,
            mask: Int,
        ) {
            val resolved: Attributes = if ((mask and 2) != 0) EmptyAttributes else attributes!!
            recordSeconds(value, resolved, null)
        }


        @JvmStatic
        fun View.setOnBackPressedDispatcherOwner(
            onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner
        ) {
            setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
        }

        @JvmStatic
        fun MediaFormat.setCodecSpecificData(data: List<ByteArray>) {
            for (i in data.indices) {
                val name = "csd-$i"
                val bytes = data[i]
                setByteBuffer(name, ByteBuffer.wrap(bytes))
            }
        }

        @JvmStatic
        fun String.toLowerAscii(): String {
            val length = length
            var i = 0
            while (i < length) {
                val c = this[i]
                if (c >= 'A' && c <= 'Z') {
                    val chars = toCharArray()
                    while (i < length) {
                        val cc = chars[i]
                        if (cc >= 'A' && cc <= 'Z') {
                            chars[i] = (cc.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return this
        }

        @JvmStatic
        fun String.toUpperAscii(): String {
            val length = length
            var i = 0
            while (i < length) {
                val c = this[i]
                if (c >= 'a' && c <= 'z') {
                    val chars = toCharArray()
                    while (i < length) {
                        val cc = chars[i]
                        if (cc >= 'a' && cc <= 'z') {
                            chars[i] = (cc.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return this
        }

        /**
         * Runs [block] with [receiver] under [context], updating the thread context for the
         * duration of the call and restoring it afterwards.
         */
        @JvmStatic
        fun withContextScope(
            context: ExecutionContext,
            receiver: Any?,
            countOrElement: Any?,
            block: TwoArgFunction<Any?, Any?, Any?>,
            continuation: Resumable<Any?>
        ): Any? {
            val oldValue: Any? = ThreadContextSupport.update(context, countOrElement)
            return try {
                val currentContinuation = ContextContinuation(continuation, context)
                if (block !is ContinuationBase) {
                    CoroutineSupport.startWrapped(block, receiver, currentContinuation)
                } else {
                    block.invoke(receiver, currentContinuation)
                }
            } finally {
                ThreadContextSupport.restore(context, oldValue)
            }
        }

        @JvmStatic
        fun File.writeBytesToFile(array: ByteArray) {
            this.outputStream().use {
                it.write(array)
            }
        }

        /**
         * Builds an inline descriptor named [name] that is backed by [primitiveSerializer].
         */
        @JvmStatic
        fun <T> inlinePrimitiveDescriptor(
            name: String,
            primitiveSerializer: Serializer<T>,
        ): InlineDescriptor {
            return InlineDescriptor(name, InlineSerializerAdapter(primitiveSerializer))
        }


        @JvmStatic
        fun boxBoolean(value: Boolean): Boolean? {
            return value
        }

        @JvmStatic
        fun checkArgument(errorMessage: String?, condition: Boolean) {
            require(condition) { errorMessage.toString() }
        }


        @JvmStatic
        fun requireTrue(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkRange(value: Int, min: Int, max: Int, name: String) {
            if (value < min) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "%s is out of range of [%d, %d] (too low)",
                        name,
                        min,
                        max
                    )
                )
            } else if (value > max) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "%s is out of range of [%d, %d] (too high)",
                        name,
                        min,
                        max
                    )
                )
            }
        }


        @JvmStatic
        fun checkNonNegative(x: Int) {
            if (x < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNull(obj: Any?, message: String?) {
            if (obj == null) {
                throw NullPointerException(message.toString())
            }
        }


        @JvmStatic
        fun checkState(message: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        /**
         * Returns the class discriminator declared by an annotation on [descriptor], or the
         * default one configured in [json].
         */
        @JvmStatic
        fun findDiscriminator(descriptor: Descriptor, json: JsonFormat): String {
            return descriptor.annotations.firstNotNullOfOrNull { it as? DiscriminatorAnnotation }?.discriminator
                ?: json.configuration.classDiscriminator
        }

        /**
         * Computes the binomial coefficient
         *
         * @return binomial coefficient value for C(n, r)
         */
        @JvmStatic
        fun binomialCoefficient(n: Int, r: Int): Int {
            var maxDenom = n - r
            var minDenom = r
            if (maxDenom <= minDenom) {
                val tmp = maxDenom
                maxDenom = minDenom
                minDenom = tmp
            }

            var ret = 1
            var div = 1
            var w = n
            while (w > maxDenom) {
                ret *= w
                if (div <= minDenom) {
                    ret /= div
                    ++div
                }
                --w
            }

            while (div <= minDenom) {
                ret /= div
                ++div
            }

            return ret
        }

        /**
         * Doubles a 16-byte block in GF(2^128).
         */
        @JvmStatic
        fun multiplyByX(value: ByteArray): ByteArray {
            val blockSize = 16
            require(value.size == blockSize) { "value must be a block." }
            val ret = ByteArray(blockSize)
            for (i in 0 until blockSize) {
                ret[i] = (value[i].toInt() shl 1 and 0xfe).toByte()
                if (i < blockSize - 1) {
                    ret[i] = (ret[i].toInt() or (value[i + 1].toInt() shr 7 and 0x01)).toByte()
                }
            }
            // Reduce when the top bit of the input was set
            ret[blockSize - 1] = (ret[blockSize - 1].toInt() xor (value[0].toInt() shr 7 and 0x87)).toByte()
            return ret
        }


        @JvmStatic
        fun <T> JsonReader.decodePolymorphic(deserializer: Deserializer<T>): T {
            if (deserializer !is PolymorphicBase<*> || json.configuration.useArrayPolymorphism) {
                return deserializer.deserialize(this)
            }
            val discriminator = findDiscriminator(deserializer.descriptor, json)
            val element = readElement()
            val descriptor = deserializer.descriptor

            if (element !is JsonObjectNode) {
                throw JsonErrors.create(
                    -1,
                    "Expected ${JsonObjectNode::class} as the serialized body of ${descriptor.serialName}, but had ${element::class}"
                )
            }
            val elementVal = element.get(discriminator) as JsonNode?

            var type: String? = null
            if (elementVal != null) {
                val primitive = elementVal as? JsonPrimitiveNode
                    ?: throw IllegalArgumentException("Element ${elementVal::class} is not a JsonPrimitive")
                type = primitive.content
            }

            @Suppress("UNCHECKED_CAST")
            val actualSerializer = (deserializer as PolymorphicBase<T>).findDeserializer(this, type)
                ?: throw JsonErrors.createWithInput(
                    "Polymorphic serializer was not found for " +
                        if (type == null) "missing class discriminator ('null')" else "class discriminator '$type'",
                    element.toString(), -1,
                )
            val decoder =
                ObjectNodeDecoder(
                    json,
                    element,
                    discriminator,
                    actualSerializer.descriptor
                )
            return decoder.decodePolymorphic(actualSerializer)
        }

        @JvmStatic
        fun chainMiddleware(
            handler: Handler,
            vararg middleware: Middleware
        ): Handler {
            if (middleware.isEmpty()) {
                return handler
            }
            val middlewareList: List<Middleware> = middleware.dropLast(1)
            val outerMost: Middleware = middleware.last()
            // The last middleware wraps the handler; the others wrap the chain in reverse order.
            return middlewareList.asReversed()
                .fold<Middleware, Handler>(
                    MiddlewareHandler(handler, outerMost)
                ) { chain: Handler, next: Middleware ->
                    MiddlewareHandler(chain, next)
                }
        }

        /**
         * Compares this sequence with [other], ignoring the case of ASCII letters.
         *
         * @param other the string to compare with.
         * @return true if both hold the same text apart from ASCII letter case.
         */
        @JvmStatic
        fun CharSequence.equalsIgnoreCase(other: String): Boolean {
            val length = this.length
            if (this === other) {
                return true
            }
            if (length != other.length) {
                return false
            }

            // Between 'A' and 'Z' inclusive, ASCII differs from lower case by 32.
            for (i in 0 until length) {
                val cs = this[i]
                val ct = other[i]
                if (cs != ct) {
                    val csc = ((cs.code or 0x20) - 'a'.code).toChar()
                    if (csc >= '\u001a' || csc != ((ct.code or 0x20) - 'a'.code).toChar()) {
                        return false
                    }
                }
            }
            return true
        }


        /**
         * Returns a [CancellableState] for this continuation, reusing a previously claimed one
         * when it can be reset.
         */
        @JvmStatic
        fun <T> Resumable<T>.getOrCreateCancellable(): CancellableState<T> {
            if (this !is ReusableContinuation<*>) {
                return CancellableState(1, this)
            }
            var cancellable: CancellableState<T>? = null
            while (true) {
                val updater = ReusableContinuation.stateUpdater
                val cur = updater.get(this)
                val claimedMarker = ReusableMarkers.CLAIMED
                if (cur == null) {
                    updater.set(this, claimedMarker)
                    break
                }
                if (cur is CancellableState<*>) {
                    var swapped = false
                    while (true) {
                        if (updater.compareAndSet(this, cur, claimedMarker)) {
                            swapped = true
                            break
                        }
                        if (updater.get(this) !== cur) {
                            break
                        }
                    }
                    if (swapped) {
                        @Suppress("UNCHECKED_CAST")
                        cancellable = cur as CancellableState<T>
                        break
                    }
                    continue
                }
                if (cur !== claimedMarker && cur !is Throwable) {
                    throw IllegalStateException("Inconsistent state $cur")
                }
            }
            if (cancellable != null) {
                val stateUpdater = CancellableState.stateUpdater
                val state = stateUpdater.get(cancellable)
                val reusable: Boolean
                if (state is CompletedResult && state.token != null) {
                    cancellable.detachChild()
                    reusable = false
                } else {
                    // Reset decision and state so the instance can be used again
                    CancellableState.decisionUpdater.set(cancellable, 536870911)
                    stateUpdater.set(cancellable, ActiveState)
                    reusable = true
                }
                if (reusable) {
                    return cancellable
                }
            }
            return CancellableState(2, this)
        }

        /**
         * Computes the value encoded by a sequence of element [widths].
         */
        @JvmStatic
        fun encodedWidthValue(widths: IntArray, maxWidth: Int, noNarrow: Boolean): Int {
            var n = 0
            for (width in widths) {
                n += width
            }
            val elements = widths.size
            var bar = 0
            var value = 0
            var narrowMask = 0
            while (bar < elements - 1) {
                val mask = 1 shl bar
                narrowMask = narrowMask or mask
                var elmWidth = 1
                while (elmWidth < widths[bar]) {
                    val remaining = n - elmWidth
                    val barsLeft = elements - bar
                    var subVal = binomialCoefficient(remaining - 1, barsLeft - 2)
                    if (noNarrow && narrowMask == 0) {
                        if (remaining - (barsLeft - 1) >= barsLeft - 1) {
                            subVal -= binomialCoefficient(remaining - barsLeft, barsLeft - 2)
                        }
                    }
                    if (barsLeft - 1 > 1) {
                        var lessVal = 0
                        var mxwElement = remaining - (barsLeft - 2)
                        while (mxwElement > maxWidth) {
                            lessVal += binomialCoefficient(remaining - mxwElement - 1, barsLeft - 3)
                            mxwElement--
                        }
                        subVal -= (elements - 1 - bar) * lessVal
                    } else if (remaining > maxWidth) {
                        subVal--
                    }
                    value += subVal
                    elmWidth++
                    narrowMask = narrowMask and mask.inv()
                }
                n -= elmWidth
                bar++
            }
            return value
        }

        @JvmStatic
        fun requireSegment(value: Any?): CoroutineSegment? {
            if (value === SegmentMarkers.CLOSED) {
                throw IllegalStateException("Does not contain segment")
            }
            return value as CoroutineSegment?
        }

        /**
         * Passes [exception] to every registered handler, then to the current thread's
         * uncaught exception handler.
         */
        @JvmStatic
        fun handleCoroutineException(context: ExecutionContext, exception: Throwable) {
            for (handler in HandlerRegistry.handlers) {
                try {
                    handler.handleException(context, exception)
                } catch (t: Throwable) {
                    val error: Throwable
                    if (exception === t) {
                        error = exception
                    } else {
                        error = RuntimeException("Exception while trying to handle coroutine exception", t)
                        error.addSuppressed(exception)
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, error)
                }
            }
            try {
                exception.addSuppressed(DiagnosticContextException(context))
            } catch (ignored: Throwable) {
                // The exception is still reported below
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        @JvmStatic
        fun hashLong(value: Long): Int {
            return (value xor (value ushr 32)).toInt()
        }

        @JvmStatic
        fun isClosedSegment(value: Any?): Boolean {
            return value === SegmentMarkers.CLOSED
        }

    }

    override fun construct(): Any {
        return LinkedHashMap<Any?, Any?>()
    }

    override fun zza(binder: Any?): Any? {
        return zzbzm.zzb(binder as IBinder?)
    }

    override fun zza(): Any {
        ComponentRegistry.items
        return zzoj.zzg().toInt()
    }
}
