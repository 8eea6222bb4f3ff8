package app.dialog

/** The offer's countdown: when it runs out, the offer closes as declined. */
class CountDownEndCallback(private val dialog: IapOffDialog) : (Boolean, Array<String>) -> Unit {
    override fun invoke(finished: Boolean, times: Array<String>) {
        if (finished) dialog.setLoading(false)
    }
}
