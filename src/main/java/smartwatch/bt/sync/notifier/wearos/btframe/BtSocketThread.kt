package smartwatch.bt.sync.notifier.wearos.btframe

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.os.Looper
import bluetooth.relay.BluetoothSocketHandler
import bluetooth.relay.BridgeReceiveException
import bluetooth.relay.BridgeSendException
import connector.BluetoothConnector
import java.io.IOException
import java.util.UUID
import util.StringDecoder

@SuppressLint("MissingPermission")
class BtSocketThread(
    val device: BluetoothDevice?,
    private var callback: BluetoothConnector?,
    private val mode: ConnectionMode
) :
    Thread() {
    companion object {
        const val INITIAL_STATE = 0
        private val SPP_UUID =
            StringDecoder.decode("")
    }

    private var finished = false
    private var accepting = false
    private var socket: BluetoothSocket? = null
    private var serverSocket: BluetoothServerSocket? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    init {
        val tmpSocket = try {
            UUID.fromString(StringDecoder.decode(""))
        } catch (e: IllegalArgumentException) {
            UUID.fromString(StringDecoder.decode(""))
        }

        try {
            if (mode == ConnectionMode.ClientMode) {
                socket = device?.createRfcommSocketToServiceRecord(tmpSocket)
            } else if (mode == ConnectionMode.ServerMode) {
                serverSocket = BluetoothController.instance.bluetoothAdapter?.listenUsingRfcommWithServiceRecord(
                    BluetoothController.instance.bluetoothAdapter?.name,
                    tmpSocket
                )
            }
        } catch (e: Exception) {
            val bridgeException =
                BridgeReceiveException(e.message, e.cause)
            mainHandler.post { callback?.onConnectionFailed(bridgeException) }
        }
    }

    fun close() {
        if (finished) {
            return
        }
        try {
            socket?.close()
            serverSocket?.close()

            socket = null
            serverSocket = null
        } catch (e: IOException) {
            loge(
                StringDecoder.decode("") + mode +
                    StringDecoder.decode("")
            )
        } finally {
            finished = true
        }
    }

    override fun run() {
        if (mode == ConnectionMode.ClientMode) {
            kotlin.runCatching {
                BluetoothController.instance.registerActions()
            }.apply {
                kotlin.runCatching {
                    socket?.apply {
                        connect()

                        synchronized(this@BtSocketThread) {
                            val bluetoothSocketHandler =
                                BluetoothSocketHandler(this)
                            mainHandler.post {
                                callback?.onConnected(bluetoothSocketHandler)
                            }
                        }
                    }
                }.onFailure { e ->
                    e.printStackTrace()
                    val bridgeException =
                        BridgeSendException(e.message, e)
                    mainHandler.post { callback?.onConnectionFailed(bridgeException) }
                }
            }
        } else if (mode == ConnectionMode.ServerMode) {
            serverSocket?.apply {
                var shouldLoop = true
                while (shouldLoop) {
                    kotlin.runCatching {
                        accepting = true
                        val acceptedSocket = accept()
                        logd(
                            StringDecoder.decode(""),
                            StringDecoder.decode("") + this@BtSocketThread.name
                        )
                        acceptedSocket
                    }.onSuccess { btSocket ->
                        accepting = false
                        synchronized(this@BtSocketThread) {

                            val bluetoothSocketHandler =
                                BluetoothSocketHandler(btSocket)
                            mainHandler.post {
                                callback?.onConnected(bluetoothSocketHandler)
                            }
                        }


                        runCatching {
                            serverSocket?.close()
                            loge(
                                StringDecoder.decode(""),
                                StringDecoder.decode("") +
                                    this@BtSocketThread.name
                            )
                        }
                        shouldLoop = false
                    }.onFailure { e ->
                        e.printStackTrace()
                        val bridgeException =
                            BridgeSendException(e.message, e)
                        mainHandler.post { callback?.onConnectionFailed(bridgeException) }
                        accepting = false
                        shouldLoop = false
                    }
                }
                logd(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + this@BtSocketThread.name
                )
            }
        }
    }
}
