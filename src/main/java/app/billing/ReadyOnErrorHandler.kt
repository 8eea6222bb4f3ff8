package app.billing

import iapmodel.ConnectionStatus

class ReadyOnErrorHandler(val stateCallback: (ConnectionStatus, Boolean) -> Unit) : (Exception) -> Unit {

    override fun invoke(e: Exception) {
        if (IapLog.allFeaturesSupported) {
            IapLog.allFeaturesSupported = false
            stateCallback(ConnectionStatus.Ready, IapLog.allFeaturesSupported)
        }
    }

}
