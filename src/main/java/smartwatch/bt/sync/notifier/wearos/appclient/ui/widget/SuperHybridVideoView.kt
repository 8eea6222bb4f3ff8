package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.VideoView

/**
 * Plays a raw video resource, once or looping, and reports the end of a single play.
 */
class SuperHybridVideoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val videoView = VideoView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    private var rawRes = 0
    private var loop = false
    private var onComplete: (() -> Unit)? = null

    fun play(rawRes: Int, loop: Boolean, onComplete: (() -> Unit)?) {
        this.rawRes = rawRes
        this.loop = loop
        this.onComplete = onComplete
        videoView.setOnPreparedListener { it.isLooping = this.loop }
        videoView.setOnCompletionListener { this.onComplete?.invoke() }
        videoView.setOnErrorListener { _, _, _ -> true }
        videoView.setVideoURI(Uri.parse("android.resource://" + context.packageName + "/" + rawRes))
        videoView.start()
    }

    /** Plays the last video again from the start. */
    fun play() {
        if (rawRes != 0) play(rawRes, loop, onComplete)
    }

    fun restart() {
        play()
    }

    fun resume() {
        if (rawRes != 0 && !videoView.isPlaying) videoView.start()
    }

    fun release() {
        videoView.stopPlayback()
        onComplete = null
    }

    fun setZOrders(onTop: Boolean) {
        videoView.setZOrderMediaOverlay(onTop)
    }
}
