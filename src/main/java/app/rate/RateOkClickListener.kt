package app.rate

import android.view.View

class RateOkClickListener(
    val owner: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Here dismiss runs before onOkCallback, the reverse of the ask-yes path.
            0 -> {
                val dialog = owner as RateAndFeedbackDialog
                dialog.dismiss()
                if (null != dialog.onOkCallback) {
                    dialog.onOkCallback!!.invoke()
                }
                return
            }

            else -> {
                owner as com.google.android.exoplayer2.ui.d_2.f_2

                val dialog = owner.`this$0`
                val inflater = dialog.z
                // Rows 0 and 1 open a sub-list. Any other row just closes the popup.
                when (owner.adapterPosition) {
                    0 -> {
                        // Assumes z has already been set. If it is null, this throws.
                        dialog.f(dialog.g, inflater!!)
                    }

                    1 -> {
                        dialog.f(dialog.i, inflater!!)
                    }

                    else -> {
                        dialog.k.dismiss()
                    }
                }
            }
        }
    }
}
