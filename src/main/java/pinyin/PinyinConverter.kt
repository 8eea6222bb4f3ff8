package pinyin

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/** Spells Chinese characters in pinyin, so that names sort by their reading. */
object PinyinConverter {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    /** The number of readings [c] has, 0 when it is not a Chinese character. */
    fun pinyinCode(c: Char): Int = PinyinHelper.toHanyuPinyinStringArray(c)?.size ?: 0

    /** [text] with each Chinese character replaced by its first reading. */
    fun toPinyin(text: String): String = buildString {
        for (c in text) {
            append(PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull() ?: c.toString())
        }
    }
}
