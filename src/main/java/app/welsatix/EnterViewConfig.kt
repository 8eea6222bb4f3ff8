/*
 * Holds the settings for the debug tool entry view: whether it shows automatically, whether it
 * hides in background and its initial offset.
 */
package app.welsatix

data class EnterViewConfig(
    /**
     * 是否自动显示调试工具入口视图。
     */
    var isAutoShow: Boolean = true,
    var hideWhenBackground: Boolean = false,
    /**
     * 高度从底部开始距离底部的初始偏移量。
     */
    var initOffset: IntArray = intArrayOf(0, 100),
) {
    // hideWhenBackground is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EnterViewConfig
        if (isAutoShow != other.isAutoShow) return false
        // contentEquals is needed because != on arrays compares references.
        if (!initOffset.contentEquals(other.initOffset)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isAutoShow.hashCode()
        // Only the fields that equals compares are hashed, so equal objects get equal hashes.
        result = 31 * result + initOffset.contentHashCode()
        return result
    }
}
