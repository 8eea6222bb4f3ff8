package app.ui.handlers

import android.content.Intent

/**
 * [Intent] 初始化辅助器
 * 仅负责封装跳转参数
 */
class ConnectingIntentInitializer(
    private val connected: Boolean,
    private val address: String
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra(util.StringDecoder.decode(""), !connected)
        intent.putExtra(util.StringDecoder.decode(""), address)
        intent.putExtra(util.StringDecoder.decode(""), util.StringDecoder.decode(""))
    }
}
