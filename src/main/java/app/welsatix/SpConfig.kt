package app.welsatix

import android.content.Context

/**
 * Shared Preferences（SP）配置类
 *
 * 该类提供了 SP 的名称和创建模式的配置信息。
 *
 * @property tabName SP 的名称，用于区分不同的 SP 文件。
 * @property spMode SP 的创建模式。
 * - Context.MODE_PRIVATE: 私有模式，仅应用本身可以访问。
 * - Context.MODE_WORLD_READABLE: 可读模式，其他应用可读取，但不可写。
 * - Context.MODE_WORLD_WRITEABLE: 可写模式，其他应用可读写。
 * - Context.MODE_MULTI_PROCESS: 多进程模式，多个进程可以访问同一个 SP 文件。
 */
data class SpConfig(
    val tabName: String? = null,
    val spMode: Int = Context.MODE_PRIVATE,
)
