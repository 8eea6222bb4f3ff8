package iaplistener

interface SetupListener {
    fun onSetupResult(success: Boolean)

    fun onFailure(message: String)
}
