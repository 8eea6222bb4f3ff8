package reply

import com.jeremyliao.liveeventbus.LiveEventBus

/** The quick replies' send result channel ("message_send_result": 0 sent, -1 none yet, else failed). */
class QuickReplyConfig private constructor() {

    /** A detail screen starts with no result, so it shows no result of an earlier reply. */
    fun prepare() {
        LiveEventBus.get<Int>("message_send_result").post(-1)
    }

    companion object {
        val instance = QuickReplyConfig()
    }
}
