package app.billing

import iapmodel.ConnectionStatus

class ReadyOnResultHandler(val stateCallback: (ConnectionStatus, Boolean) -> Unit) : (Boolean) -> Unit {

    override fun invoke(response: Boolean) {
        // Fold this result into the shared support flag
        IapLog.allFeaturesSupported = IapLog.allFeaturesSupported && response
        stateCallback(ConnectionStatus.Ready, IapLog.allFeaturesSupported)
    }

}
