package bluetooth.relay

class BridgeSendException(message: String?, cause: Throwable?) : BridgeException(message, cause)
