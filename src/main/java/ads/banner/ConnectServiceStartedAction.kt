/*
 * Saves the started flag given at construction under a fixed preferences key each time the action
 * is invoked from a coroutine.
 */
package ads.banner

import app.common.PrefsWrapper
import util.enc

class ConnectServiceStartedAction(private val started: Boolean) {

    suspend operator fun invoke() {
        PrefsWrapper.putBoolean(
            "EG8abhdjHV8dZRV2D2MKXw9hQl9QZTpuK3MRYQF0EWQ=".enc(),
            started
        )
    }
    }
