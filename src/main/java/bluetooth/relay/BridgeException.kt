package bluetooth.relay

abstract class BridgeException(
    message: String?, cause: Throwable?
) : Exception(message, cause)
