/*
 * Models a closed set of theme styles as singleton objects, each pairing a category name with a
 * style id. A style's key joins the two with an underscore, and three equivalent accessors return
 * it. Eighteen objects form three groups of six: each group shares one category argument and each
 * member has its own style id. One further object uses plain literals.
 */
package smartwatch.bt.sync.notifier.wearos.common.data

import util.StringDecoder

import androidx.annotation.Keep

@Keep
sealed class ThemeStyle(
    val categoryName: String,
    private val styleId: String
) {

    /**
     * The key is recomputed on each read rather than stored. For AI, category "ai" and id "1" give
     * "ai_1".
     */
    val uniqueStyleKey: String
        get() = "${categoryName}_${styleId}"

    /**
     * Lets a style be called like a function, so ThemeStyle.AI() returns the same "ai_1" key.
     */
    operator fun invoke(): String = uniqueStyleKey

    /**
     * Named alias of invoke for callers that prefer a method call; it returns uniqueStyleKey
     * unchanged.
     */
    fun value(): String = invoke()

    /**
     * All six Group1 objects pass the same category argument, so only the style id argument
     * separates their keys.
     */
    object ThemeStyleGroup1Level1 : ThemeStyle(StringDecoder.decode("AGkZcB5l"), StringDecoder.decode("MQ==")) {
    }

    object ThemeStyleGroup1Level2 : ThemeStyle(StringDecoder.decode("AGkZcB5l"), StringDecoder.decode("Mg==")) {
    }

    object ThemeStyleGroup1Level3 : ThemeStyle(StringDecoder.decode("AGkZcB5l"), StringDecoder.decode("Mw==")) {
    }

    object ThemeStyleGroup1Level4 : ThemeStyle(StringDecoder.decode("AGkZcB5l"), StringDecoder.decode("NA==")) {
    }

    object ThemeStyleGroup1Level5 : ThemeStyle(StringDecoder.decode("AGkZcB5l"), StringDecoder.decode("NQ==")) {
    }

    object ThemeStyleGroup1Level6 : ThemeStyle(StringDecoder.decode("AGkZcB5l"), StringDecoder.decode("Ng==")) {
    }

    object ThemeStyleGroup2Level1 : ThemeStyle(StringDecoder.decode("FHIVZBtlB3Q="), StringDecoder.decode("MQ==")) {
    }

    object ThemeStyleGroup2Level2 : ThemeStyle(StringDecoder.decode("FHIVZBtlB3Q="), StringDecoder.decode("Mg==")) {
    }

    object ThemeStyleGroup2Level3 : ThemeStyle(StringDecoder.decode("FHIVZBtlB3Q="), StringDecoder.decode("Mw==")) {
    }

    object ThemeStyleGroup2Level4 : ThemeStyle(StringDecoder.decode("FHIVZBtlB3Q="), StringDecoder.decode("NA==")) {
    }

    object ThemeStyleGroup2Level5 : ThemeStyle(StringDecoder.decode("FHIVZBtlB3Q="), StringDecoder.decode("NQ==")) {
    }

    object ThemeStyleGroup2Level6 : ThemeStyle(StringDecoder.decode("FHIVZBtlB3Q="), StringDecoder.decode("Ng==")) {
    }

    object ThemeStyleGroup3Level1 : ThemeStyle(StringDecoder.decode("EG8YbwBmHGw="), StringDecoder.decode("MQ==")) {
    }

    object ThemeStyleGroup3Level2 : ThemeStyle(StringDecoder.decode("EG8YbwBmHGw="), StringDecoder.decode("Mg==")) {
    }

    object ThemeStyleGroup3Level3 : ThemeStyle(StringDecoder.decode("EG8YbwBmHGw="), StringDecoder.decode("Mw==")) {
    }

    object ThemeStyleGroup3Level4 : ThemeStyle(StringDecoder.decode("EG8YbwBmHGw="), StringDecoder.decode("NA==")) {
    }

    object ThemeStyleGroup3Level5 : ThemeStyle(StringDecoder.decode("EG8YbwBmHGw="), StringDecoder.decode("NQ==")) {
    }

    object ThemeStyleGroup3Level6 : ThemeStyle(StringDecoder.decode("EG8YbwBmHGw="), StringDecoder.decode("Ng==")) {
    }

    /** The watch's AI style; MsgV1ListActivity shows the app name on its cards in green. */
    object AI : ThemeStyle("ai", "1") {
    }

}
