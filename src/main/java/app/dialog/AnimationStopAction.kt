package app.dialog

class AnimationStopAction(private val launcher: PurchaseFlowLauncher) : Function0<Unit> {
    override fun invoke() {
        val binding = launcher.binding
        if (binding != null) {
            val lottieView = binding.lottieView
            if (lottieView != null) {
                lottieView.e()
            }
        }
    }
}
