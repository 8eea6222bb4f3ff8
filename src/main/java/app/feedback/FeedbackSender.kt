package app.feedback

import java.util.concurrent.ExecutorService

/** The feedback sender: its threads run the sending tasks ([SendLogTask]). */
class FeedbackSender {
    companion object {
        @JvmStatic
        var instance: FeedbackSender? = null

        @JvmStatic
        var executor: ExecutorService? = null
    }
}
