package app.welsatix

/**
 * 创建一个 MMKVConfig 对象，用于存储内存映射键值存储的配置信息。
 * @param mode 存储模式，默认为 1。
 * @param key 存储密钥，默认为 null。
 */
data class MMKVConfig(
    val mode: Int = 1,
    val key: String? = null,
)
