package app.dialog

class PermissionResultHandler3(private val owner: PurchaseFlowLauncher) : (Boolean, Array<String>) -> Unit {
    override fun invoke(result: Boolean, fragment: Array<String>) {
        if (result && !owner.decisionMade) {
            owner.decideNextScreen()
        }
    }
}
