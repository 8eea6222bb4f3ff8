package smartwatch.bt.sync.notifier.wearos.appclient.common

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * 倒计时辅助类：应用退到后台时暂停，回到前台时按剩余时间继续
 */
class LifeCycleTimeCountDownHelper(owner: LifecycleOwner? = null): DefaultLifecycleObserver {

    private var timer: TickTimer? = null
    private val owner : LifecycleOwner? = owner
    private var state = -1
    private var remainingTime = 0L
    private var timeMillisInFuture = 1000L
    var timerCallback: ((Boolean,Array<String>) -> Unit)? = null

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun initTimer(timeMillisInFuture: Long, countDownInterval: Long){
        timer?.cancel()
        state = 1
        remainingTime = timeMillisInFuture
        timerCallback?.let { it(false, formatTime(timeMillisInFuture)) }
        this.timeMillisInFuture = countDownInterval
        timer = TickTimer(timeMillisInFuture, countDownInterval,this)
        timer?.start()
    }

    fun release(){
        timer?.let {
            it.cancel()
        }
        state = 3
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (state == 2){
            if (state == 2) {
                initTimer(remainingTime, timeMillisInFuture)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (this.state == 1) {
            this.state = 2
            timer?.cancel()
        }
    }

    /**
     * 自定义计时器
     */
    class TickTimer(timeMillisInFuture: Long, //秒表总时长
                    countDownInterval: Long, //多少毫秒回调一次
                    private val timerHandler: LifeCycleTimeCountDownHelper)
        : CountDownTimer(timeMillisInFuture, countDownInterval){

        override fun onTick(millisUntilFinished: Long) {
            timerHandler.remainingTime = millisUntilFinished
            timerHandler.timerCallback?.invoke(false, formatTime(millisUntilFinished))

        }

        override fun onFinish() {
            timerHandler.remainingTime = 0
            timerHandler.state = 3
            timerHandler.timerCallback?.invoke(true, formatTime(0))
            ProcessLifecycleOwner.get().lifecycle.removeObserver(timerHandler)
        }
    }


    companion object {

        /**
         * 根据毫秒转成分、秒、百分之一秒字符数组
         */
        fun formatTime(timeMs:Long): Array<String> {
            var convertTimeMs = timeMs
            var min = 0L
            var sec = 0L

            if (convertTimeMs <= 0 ) {
                return arrayOf("00", "00","00")
            }

            min = convertTimeMs / (1000 * 60)
            convertTimeMs %= (1000 * 60)
            sec = convertTimeMs / 1000
            convertTimeMs %= 1000
            val mii = convertTimeMs/10

            return arrayOf(
                if (min < 10) "0$min" else "$min",
                if (sec < 10) "0$sec" else "$sec",
                if (mii < 10) "0$mii" else "$mii"
            )
        }
    }


}
