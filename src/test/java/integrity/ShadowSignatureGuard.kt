package integrity

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Begins tests and tries behind the app's signature checks (see RULES): a failed check is recorded and
 * returns, so the screen's code after the check runs as on a build signed with the original certificate.
 */
@Implements(SignatureGuard::class)
class ShadowSignatureGuard {
    companion object {
        /** The checks failed since the last [reset]. */
        @JvmStatic
        var failures = 0

        @JvmStatic
        fun reset() {
            failures = 0
        }

        @JvmStatic
        @Implementation
        fun fail() {
            failures++
            println("signature check failed; run goes on behind it")
        }
    }
}
