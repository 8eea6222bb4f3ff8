package app.text

import util.StringDecoder

/** A hidden string, unchanged (see [StringDecoder.decode]). */
fun decode(text: String): String = StringDecoder.decode(text)
