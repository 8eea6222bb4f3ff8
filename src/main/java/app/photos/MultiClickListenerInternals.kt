package app.photos

// Library-internal branches cut from MultiClickListener.onClick's `when (kind)` (kept out of the build): ExoPlayer
// UI internals (exoplayer2.ui.d_2) and a Material text field's password toggle (lf.t_2).
import android.text.method.PasswordTransformationMethod
import lf.t_2

            2 -> com.google.android.exoplayer2.ui.d_2.a(target as com.google.android.exoplayer2.ui.d_2)

            3 -> {
                val t = target as t_2
                val editText = t.f
                if (editText != null) {
                    // The cursor position is saved because swapping the transformation method
                    // resets the selection.
                    val selectionEnd = editText.selectionEnd
                    // Toggle between plain and masked password text
                    if (t.f != null && t.f.transformationMethod is PasswordTransformationMethod) {
                        t.f.transformationMethod = null
                    } else {
                        t.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // A negative value means no selection, which setSelection would reject.
                    if (selectionEnd >= 0) {
                        t.f.setSelection(selectionEnd)
                    }
                    t.q()
                }
            }

