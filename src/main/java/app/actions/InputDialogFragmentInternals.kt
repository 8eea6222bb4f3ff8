// Cut verbatim from InputDialogFragment.onStart (library-internal lines: androidx.core
// WindowInsetsControllerCompat implementations and ViewCompat internals, obfuscated as m1.*, with the
// insets listener CallbackAdapter2(9), an app.tasks2 class the first commit lacks). The rest of onStart
// (the focus request and the window flags) is in InputDialogFragment. Kept out of the build.
package app.actions

import android.os.Build
import app.tasks2.CallbackAdapter2

    override fun onStart() {
        super.onStart()
        dialog?.let { dlg ->
            val window = dlg.window
            if (window != null) {
                val decorView = window.decorView

                val wic: m1.x0.e_2 = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                        m1.x0.d_2(window)
                    Build.VERSION.SDK_INT >= 26 ->
                        m1.x0.c_2(window, decorView)
                    else ->
                        m1.x0.b_2(window, decorView)
                }

                StringDecoder.decode("")
                wic.f()
            }
        }

        binding?.etInput?.requestFocus()

        dialog?.let { dlg ->
            val window = dlg.window
            if (window != null) {
                val decorView = window.decorView

                val wic: m1.x0.e_2 = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                        m1.x0.d_2(window)
                    Build.VERSION.SDK_INT >= 26 ->
                        m1.x0.c_2(window, decorView)
                    else ->
                        m1.x0.b_2(window, decorView)
                }

                StringDecoder.decode("")
                wic.e()

                wic.a(2)

                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

                val attach = CallbackAdapter2(9)
                m1.f0_2.i_2.u(decorView, attach)
            }
        }
    }

