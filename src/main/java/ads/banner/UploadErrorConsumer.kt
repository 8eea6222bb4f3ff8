package ads.banner

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException

class UploadErrorConsumer : Consumer<Any?> {
    override fun accept(value: Any) {
        val storageException = value as StorageException
        storageException.printStackTrace()
    }
}
