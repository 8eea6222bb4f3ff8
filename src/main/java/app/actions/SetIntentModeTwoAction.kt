package app.actions

import android.content.Intent
import kotlin.jvm.internal.Lambda
import util.StringDecoder

internal object SetIntentModeTwoAction : Lambda<Unit>(1), Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra(StringDecoder.decode(""), 2)
    }
}
