package app.dialog

class MarkCheckedAction(private val owner: PurchaseFlowLauncher) : () -> Unit {
    override fun invoke() {
        owner.checked = true
    }
}
