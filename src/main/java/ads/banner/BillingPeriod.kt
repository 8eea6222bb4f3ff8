package ads.banner

import util.StringDecoder

/**
 * Each period carries a code string; PeriodResolver maps a code back to its object, and any code
 * that matches none gives UnknownPeriod.
 */
sealed class BillingPeriod(val code: String) {
    object NonePeriod : BillingPeriod(StringDecoder.decode("WA==")); object ShortPeriodG : BillingPeriod(
        StringDecoder.decode("NEM=")
    ); object ShortPeriodE : BillingPeriod(StringDecoder.decode("NUM="))
    object ShortPeriodC : BillingPeriod(StringDecoder.decode("NkM=")); object TrialPeriodB : BillingPeriod(
        StringDecoder.decode("RQ==")
    ); object TrialPeriodD : BillingPeriod(StringDecoder.decode("Rg=="))
    object TrialPeriodF : BillingPeriod(StringDecoder.decode("Rw==")); object UnknownPeriod : BillingPeriod(StringDecoder.decode("Tg=="))

    object PeriodResolver {
        /**
         * A null code matches no branch and resolves to UnknownPeriod.
         */
        fun fromCode(code: String?): BillingPeriod {
            return when (code) {
                TrialPeriodB.code -> TrialPeriodB
                TrialPeriodD.code -> TrialPeriodD
                TrialPeriodF.code -> TrialPeriodF
                NonePeriod.code -> NonePeriod
                ShortPeriodC.code -> ShortPeriodC
                ShortPeriodE.code -> ShortPeriodE
                ShortPeriodG.code -> ShortPeriodG
                else -> UnknownPeriod
            }
        }
    }

    /**
     * The when is exhaustive over the sealed subclasses, so adding a period without a branch here
     * fails to compile.
     */
    fun toUiState(): LogState {
        return when (this) {
            ShortPeriodC, ShortPeriodE, ShortPeriodG -> LogState.SentState
            TrialPeriodB, TrialPeriodD, TrialPeriodF -> LogState.FailedState
            NonePeriod -> LogState.PendingState
            UnknownPeriod -> LogState.FailedState
        }
    }

    companion object {
        /**
         * NonePeriod and UnknownPeriod are absent from both arrays, which list the same six
         * periods in the same order.
         */
        val orderedValues =
            arrayOf(TrialPeriodB, TrialPeriodD, TrialPeriodF, ShortPeriodC, ShortPeriodE, ShortPeriodG)
        val values =
            arrayOf(TrialPeriodB, TrialPeriodD, TrialPeriodF, ShortPeriodC, ShortPeriodE, ShortPeriodG)
    }
}
