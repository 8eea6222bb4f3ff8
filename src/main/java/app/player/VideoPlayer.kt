package app.player

interface VideoPlayer {
    fun rewind()
    fun loadResource(resId: Int, loop: Boolean, completionCallback: (() -> Unit)?)
    fun setShutterCover(id: Int)
    fun release()
    fun setZOrders(onTop: Boolean)
    fun setLoopDelay(delayMs: Long)
}
