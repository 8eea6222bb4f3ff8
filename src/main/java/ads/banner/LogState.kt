package ads.banner

sealed interface LogState {
    object PendingState : LogState
    object SentState : LogState
    object FailedState : LogState
}
