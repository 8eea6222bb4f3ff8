package gate

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Switches Crashlytics crash collection on or off. */
object CrashlyticsGate {
    var enabled = true
        set(value) {
            field = value
            runCatching { FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(value) }
                .onFailure { it.printStackTrace() }
        }
}
