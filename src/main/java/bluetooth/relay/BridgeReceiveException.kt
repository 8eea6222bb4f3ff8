package bluetooth.relay

class BridgeReceiveException(message: String?, cause: Throwable?) : BridgeException(message, cause)
