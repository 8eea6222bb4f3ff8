package app.billing

import iapmodel.ConnectionStatus

class ReadyOnErrorAltHandler(val stateCallback: (ConnectionStatus, Boolean) -> Unit) : (Exception) -> Unit {

    override fun invoke(e: Exception) {
        if (IapLog.allFeaturesSupported) {
            IapLog.allFeaturesSupported = false
            stateCallback(ConnectionStatus.ReadyAlt, IapLog.allFeaturesSupported)
        }
    }

}
