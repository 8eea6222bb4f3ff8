package smartwatch.bt.sync.notifier.wearos.appclient.bean

import androidx.annotation.Keep
import util.StringDecoder

/**
 * 帮助中心单项内容。
 * @param res 资源 ID。
 * @param title 标题。
 * @param subTitle 副标题。
 * @param btnText 按钮文案资源。
 */
@Keep
data class HelpItemBean(
    val res: Int = 0,
    var title: CharSequence? = "",
    var subTitle: CharSequence? = "",
    val btnText: Int = 0,
)
{
    override fun toString(): String
        = StringDecoder.decode("") +
        res +
        StringDecoder.decode(
            ""
        ) +
        title +
        StringDecoder.decode(
            ""
        ) +
        subTitle +
        StringDecoder.decode(
            ""
        ) +
        btnText +
        ")"
}
