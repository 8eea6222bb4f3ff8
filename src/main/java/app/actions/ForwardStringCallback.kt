package app.actions

class ForwardStringCallback(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(message: String) {
        callback.invoke(message)
    }
}
