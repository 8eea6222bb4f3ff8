package logging

import app.common.Logger
import util.StringDecoder

object EventLogHelper {

    /** Logs [value] through [logger] under the event name given in hidden form. */
    fun logEncoded(encodedName: String, logger: Logger, value: String) {
        logger.log(StringDecoder.decode(encodedName), value)
    }
}
