package ads.banner

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.wear.remote.interactions.RemoteActivityHelper
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import app.common.AppLog
import util.StringDecoder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeoutException

class WearableApiHelper(context: Context, private val scope: CoroutineScope) {

    /**
     * Looks up the connected nodes and the nodes that have the app, then passes on the main thread:
     * 1. All connected nodes.
     * 2. The nodes that have the app.
     * 3. The connected nodes without the app.
     */
    fun findRemoteDevices(
        onError: (Throwable) -> Unit,
        onResult: (connectedNodes: List<Node>, wearDevices: List<Node>, phoneDevices: List<Node>) -> Unit
    ) {
        val handler = CoroutineExceptionHandler { _, throwable -> onError(throwable) }

        scope.launch(context = handler) {
            val allDefer = async { nodeClient.connectedNodes.await() }
            val withAppDefer = async { findWearDevicesWithApp() }

            val allConnectedDevices = allDefer.await()
            val deviceswithApp = withAppDefer.await()

            AppLog.logTagged(
                StringDecoder.decode("") + allConnectedDevices +
                    StringDecoder.decode("") + deviceswithApp,
                TAG
            )

            if (allConnectedDevices != null) {
                val wear = allConnectedDevices - deviceswithApp
                withContext(Dispatchers.Main) {
                    onResult(allConnectedDevices, deviceswithApp.toList(), wear)
                }
            } else {
                onError(MissingResultException())
            }
        }
    }

    /**
     * Returns all nodes that advertise the app's capability.
     */
    suspend fun findWearDevicesWithApp(): Set<Node> {
        val capabilityInfo = wearClient.getCapability(CAPABILITY_NAME, CapabilityClient.FILTER_ALL).await()
        return capabilityInfo.nodes
    }

    /**
     * Finds the connected devices and opens the store page on the ones without the app,
     * or on all connected devices when [forAllDevices] is set.
     */
    fun refreshDevices(onError: (Throwable) -> Unit, forAllDevices: Boolean) {
        findRemoteDevices(
            onError = onError,
            onResult = { allConnectedDevices, wearNodes, phoneNodes ->
                openPlayStoreOnWear(
                    if (forAllDevices) allConnectedDevices else phoneNodes,
                    onDone = {},
                    onError = onError
                )
            }
        )
    }

    /** Finds the connected watches and opens the store page on those without the app. */
    fun loadAndCheck(onDone: () -> Unit, onError: (Throwable) -> Unit) {
        findRemoteDevices(onError) { _, _, withoutApp -> openPlayStoreOnWear(withoutApp, onDone, onError) }
    }

    class MissingResultException : Exception(StringDecoder.decode(""))

    /**
     * Starts the store page intent on each of the given nodes and calls [onDone] once all
     * requests have finished; fails if they take longer than 7 seconds.
     */
    fun openPlayStoreOnWear(
        connectedNodes: List<Node>,
        onDone: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        if (connectedNodes.isEmpty()) {
            onError(MissingResultException())
            return
        }

        val intent = Intent(StringDecoder.decode(""))
            .addCategory(StringDecoder.decode(""))
            .setData(Uri.parse(PLAY_STORE_URI))

        val handler = CoroutineExceptionHandler { _, throwable ->
            AppLog.logTagged(StringDecoder.decode(""), TAG)
            onError(throwable)
        }

        scope.launch(context = handler) {
            val phoneInStoreRequests = mutableListOf<Deferred<Any?>>()

            connectedNodes.forEach {
                val node = it.id
                val asyncRequest = appIconLoader.startRemoteActivity(intent, node).asDeferred()

                phoneInStoreRequests.add(asyncRequest)
            }

            withTimeoutOrNull(7000) {
                phoneInStoreRequests.forEach { it.await() }
            } ?: throw TimeoutException(
                StringDecoder.decode("") +
                    connectedNodes
            )
            onDone()
            AppLog.logTagged(
                StringDecoder.decode("") + connectedNodes,
                TAG
            )
        }
    }


    private companion object {

        private val TAG = StringDecoder.decode("")

        private val CAPABILITY_NAME = StringDecoder.decode(
            ""
        )

        private val PLAY_STORE_URI = StringDecoder.decode(
            ""
        )

        init {
            // Decoded when the class loads; the values are not used here.
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
        }

    }

    private val wearClient = Wearable.getCapabilityClient(context)

    private val nodeClient = Wearable.getNodeClient(context)

    private val appIconLoader = RemoteActivityHelper(context)

}
