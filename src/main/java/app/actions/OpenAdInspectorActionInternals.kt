// Cut verbatim from OpenAdInspectorAction.invoke (library-internal lines: the Google Mobile Ads
// SDK's ad inspector internals, obfuscated as wc.* / zzcat, handed CallbackAdapter(14) as the listener).
// Kept out of the build.
package app.actions

import android.os.RemoteException
import app.callbacks.CallbackAdapter
import app.core.DebugTrace
import com.google.android.gms.internal.ads.zzcat
import util.StringDecoder

        val callback = CallbackAdapter(14)
        val singleton = wc.s2_2.a()

        synchronized(singleton.a) {
            if (singleton.b == null) {
                val registry = wc.q_2.f
                val factory = registry.b
                val builder = wc.l(factory, entry)
                singleton.b = builder.d(entry, false) as wc.f1_2
            }

            singleton.c = callback

            try {
                singleton.b.zzm(wc.r2_2())
            } catch (e: RemoteException) {
                zzcat.zzg("Unable to open the ad inspector.")
                DebugTrace.logEvent(
                    StringDecoder.decode("") +
                            "Ad inspector had an internal error."
                )
            }
        }
