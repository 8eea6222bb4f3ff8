package app.player

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.VideoView
import androidx.appcompat.widget.r1_2
import app.common.AppLog
import app.common.AppState
import app.tasks2.RunnableDispatcher
import util.StringDecoder
import views.gone

class VideoPlayerView(context: Context) : VideoView(context, null), VideoPlayer {
    private var shutterCover: Int = DEFAULT_PLAY_RES
    private var completionCallback: (() -> Unit)? = null
    private var loop: Boolean = false
    private var resId: Int = 0
    private var retryTask: RunnableDispatcher? = null
    private var loopDelay: Long = 0L
    private val retryRunnable: r1_2

    val playRes: Int
        get() {
            return resId
        }

    init {
        StringDecoder.l("")
        setOnErrorListener(VideoErrorListener(this))
        setOnCompletionListener(VideoCompletionListener(this))
        setOnPreparedListener(VideoPreparedListener(this))
        retryRunnable = r1_2(this, 13)
    }

    companion object {
        const val DEFAULT_PLAY_RES = 0
    }

    override fun rewind() {
        seekTo(0)
        requestFocus()
        start()
    }

    override fun loadResource(id: Int, loop: Boolean, completionCallback: (() -> Unit)?) {
        this.completionCallback = completionCallback
        this.loop = loop
        this.resId = id
        if (retryTask != null) {
            AppState.mainHandler.removeCallbacks(retryTask!!)
            retryTask = null
        }
            try {
                val toPlay = Uri.parse(StringDecoder.l("") + context.packageName + "/" + id)
                AppState.mainHandler.removeCallbacks(retryRunnable)
                AppState.mainHandler.postDelayed(retryRunnable, 600)
                setVideoURI(toPlay)
                seekTo(0)
                requestFocus()
                start()

            } catch (t: Throwable) {
                t.printStackTrace()
                AppLog.d(StringDecoder.l("")+t.message, StringDecoder.l(""))
            }
    }

    override fun release() {
        holder?.surface?.release()
        stopPlayback()
        this.suspend()
        gone()
        (parent as? ViewGroup)?.removeView(this)
        setOnPreparedListener(null)
        AppLog.d(StringDecoder.l(""), StringDecoder.l(""))
    }

    fun setErrorListener(call: (Throwable, String, Int) -> Unit) {
        errorListener = call
    }
    private var errorListener: ((Throwable, String, Int) -> Unit)? = null

    override fun setLoopDelay(delayMs: Long) {
        loopDelay = delayMs
    }

    override fun setShutterCover(id: Int) {
        this.shutterCover = id
    }

    override fun setZOrders(onTop: Boolean) {
        setZOrderMediaOverlay(onTop)
        setZOrderOnTop(onTop)
    }
}
