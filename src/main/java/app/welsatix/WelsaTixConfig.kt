package app.welsatix

/**
 * Defaults are built per construction, so no two configs share a mutable EnterViewConfig.
 */
data class WelsaTixConfig(
    // 包含与共享首选项 (SP) 相关的配置信息。
    val spConfig: SpConfig = SpConfig(),
    // 包含与内存映射键值存储 (MMKV) 相关的配置信息
    val mmkvConfig: MMKVConfig = MMKVConfig(1, ""),
    val dataStoreConfig: DataStoreConfig = DataStoreConfig(),
    // 包含与调试工具入口视图相关的配置信息。
    val enterViewConfig: EnterViewConfig = EnterViewConfig(),
)
