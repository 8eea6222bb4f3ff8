/*
 * A lifecycle observer that sets the global Flags.enabled to true when the observed owner starts
 * and back to false when it stops. The flag therefore tracks whether the owner is between onStart
 * and onStop.
 */
package smartwatch.bt.sync.notifier.wearos.common.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.AppLog
import app.common.Flags
import util.StringDecoder

/**
 * 实现DefaultLifecycleObserver接口，并重写onStart()和onStop()方法，
 * 在这些方法中更新前台标志
 */
class ForegroundLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Set after the superclass call, so it turns true only once the owner has reached the
        // started state.
        Flags.enabled = true
        // 仅读取日志开关并解码标签与消息，不做输出
        AppLog.enabled
        StringDecoder.decode("M0A1cAJGBnILZxVvE24LVRNpbA==")
        StringDecoder.decode("Fm4AZQAgD28cZQByCXUBZEdvX1NGYS10")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Cleared on stop so the flag reads false once the owner leaves the started state.
        Flags.enabled = false
        // 仅读取日志开关并解码标签与消息，不做输出
        AppLog.enabled
        StringDecoder.decode("M0A1cAJGBnILZxVvE24LVRNpbA==")
        StringDecoder.decode("Fm4AZQAgC2ENawByCXUBZEdvX1NGb3A=")
    }
}
