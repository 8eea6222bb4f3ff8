package app.dialog

class ClearStateAction(private val owner: PurchaseFlowLauncher) : () -> Unit {
    override fun invoke() {
        if (!owner.animated) {
            PurchaseFlowLauncher.fadeOutView(owner, owner.binding?.primaryView)
            PurchaseFlowLauncher.fadeOutView(owner, owner.binding?.secondaryView)
        }
    }
}
