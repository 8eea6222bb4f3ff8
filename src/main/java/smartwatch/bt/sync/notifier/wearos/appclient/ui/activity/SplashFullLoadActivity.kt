package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.animation.Animator
import androidx.appcompat.app.AppCompatActivity

/**
 * The full-load splash screen, as far as the debug screen needs it: a screen it can open. Its load
 * flow is not part of this build; its steps and its animators' pause listener name the members below.
 */
class SplashFullLoadActivity : AppCompatActivity() {

    /** The states of the load flow that its steps switch to. */
    enum class FlowState { CheckIn, FullSpeed }

    var flowState: FlowState? = null
        private set

    /** The two loading animators; they pause together unless [keepRunning]. */
    var leftAnimator: Animator? = null
    var rightAnimator: Animator? = null
    var keepRunning = false

    fun updateFlowState(state: FlowState) {
        flowState = state
    }
}
