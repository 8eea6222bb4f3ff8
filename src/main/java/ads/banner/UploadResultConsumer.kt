package ads.banner

import app.bluetooth.sync.StatusMessageUpdater
import app.bluetooth.sync.UploadErrorLogger
import app.common.AppState
import app.common.LogUtil
import app.photos.ImageOrRequestTask
import codec.PayloadCodec
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.result.StorageUploadInputStreamResult
import org.json.JSONObject
import util.StringDecoder

class UploadResultConsumer(
    private val onSuccess: UploadErrorLogger?,
    private val onFailure: StatusMessageUpdater?
) : Consumer<Any?> {
    override fun accept(value: Any) {
        val result = value as StorageUploadInputStreamResult
        LogUtil.logMessage(StringDecoder.decode("") + result.key, false)
        val keyData = result.key
        val application = AppState.application
        val jSONObject = JSONObject().also {
            val seq1 = StringDecoder.decode("")
            val cVer = 1
            it.put(
                seq1, cVer.toString()
            )
        }
        jSONObject.put(
            StringDecoder.decode(""),
            application.packageName
        )


        val jSONObject2 = JSONObject()
        jSONObject2.put(StringDecoder.decode(""), keyData)
        jSONObject.put(
            StringDecoder.decode(""),
            PayloadCodec.encode(application, jSONObject2.toString())
        )
        AppState.mainHandler!!
            .post(
                ImageOrRequestTask(
                    UploadReporter.uploadEndpoint,
                    jSONObject,
                    onSuccess,
                    onFailure
                )
            )
    }
}
