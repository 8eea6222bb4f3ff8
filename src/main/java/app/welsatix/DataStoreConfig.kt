package app.welsatix

/**
 * 创建一个 DataStoreConfig 对象，用于存储数据存储配置信息。
 * @param dataStore 数据存储接口，默认为 null。
 * @param storeType 存储类型，默认为 0。
 */
data class DataStoreConfig(
    val dataStore: Any? = null,
    val storeType: Int = 0,
)
