package app.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ui.e_2
import app.common.AppLog
import app.common.AppState
import kc.d0_2
import la.g1_2
import la.i0_2
import la.k_2
import la.m0_2
import la.o1_2
import la.q_2
import la.r0_2
import la.u0_2
import la.v_2
import sf.t_2
import util.StringDecoder

class ExoVideoView(context: Context) : e_2(context, null), VideoPlayer {
    private val player: i0_2?
    var completionCallback: (() -> Unit)? = null

    init {
        StringDecoder.l("")
            AppLog.d(StringDecoder.l(""), StringDecoder.l(""))
        val loadControl = k_2(AppState.context)
        loadControl.c = true
        StringDecoder.l("")

        val builder = v_2(context)
        vd.a_2.h(!builder.s)
        builder.c = q_2(loadControl)
        vd.a_2.h(!builder.s)
        builder.s = true
        player = i0_2(builder)
        player.s0(false)
        setPlayer(player)
        setUseController(false)
        player.l.a(ExoPlaybackListener(this))
    }

    override fun rewind() {
        player?.b0(5, 0L)
        player?.c()
    }

    override fun loadResource(id: Int, loop: Boolean, completionCallback: (() -> Unit)?) {
        this.completionCallback = completionCallback
        val player = player
        if (player != null) {
            val uri = Uri.parse(StringDecoder.l("") + context.packageName + "/" + id)
            val itemBuilder = u0_2.a_2()
            itemBuilder.b = uri
            val mediaItems = t_2.p(itemBuilder.a())
            player.y0()
            val mediaSources = ArrayList<Any?>()
            for (i in 0 until mediaItems.d) {
                val mediaItem = mediaItems[i] as u0_2
                mediaSources.add(player.q.b(mediaItem))
            }
            player.y0()
            player.j0()
            player.currentPosition
            player.G++
            // Drop the current playlist entries
            val holderSnapshots = player.o
            if (!holderSnapshots.isEmpty()) {
                val size = holderSnapshots.size
                for (i in size - 1 downTo 0) {
                    holderSnapshots.removeAt(i)
                }
                player.L = player.L.b(size)
            }
            val holders = ArrayList<g1_2.c_2>()
            for (i in 0 until mediaSources.size) {
                val mediaSource = mediaSources[i] as nb.v_2
                val holder = g1_2.c_2(mediaSource, player.p)
                holders.add(holder)
                holderSnapshots.add(i, i0_2.d_2(holder.a.o, holder.b))
            }
            player.L = player.L.e(holders.size)
            val timeline = o1_2(holderSnapshots, player.L)
            val isEmpty = timeline.p()
            val windowCount = timeline.f
            if (!isEmpty && -1 >= windowCount) {
                throw r0_2()
            }
            // Start from the first window of the new playlist
            val firstIndex = timeline.a(player.F)
            val playbackInfo = player.m0(player.h0, timeline, player.n0(timeline, firstIndex, -9223372036854775807L))
            var state = playbackInfo.e
            if (firstIndex != -1 && state != 1) {
                state = if (!timeline.p() && firstIndex < windowCount) 2 else 4
            }
            val newPlaybackInfo = playbackInfo.f(state)
            val startPositionUs = kc.i0_2.L(-9223372036854775807L)
            val internalPlayer = player.k
            val message = m0_2.a_2(holders, player.L, firstIndex, startPositionUs)
            (internalPlayer.h as d0_2).a(17, message).a()
            player.w0(
                newPlaybackInfo, 0, 1, false,
                !player.h0.b.a.equals(newPlaybackInfo.b.a) && !player.h0.a.p(),
                4, player.i0(newPlaybackInfo), -1, false
            )
        }
        player?.H(if (loop) 1 else 0)
        player?.b()
        player?.c()
    }

    override fun setShutterCover(id: Int) {}
    override fun release() {
        player?.release()
    }
    override fun setZOrders(onTop: Boolean) {}
    override fun setLoopDelay(delayMs: Long) {}
}
