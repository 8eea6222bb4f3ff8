package ads2

object AdSourceI : AdSourceBase() {
    @JvmStatic
    val instance: AdSourceI
        get() = this
}
