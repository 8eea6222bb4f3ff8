package app.dialog

/** The kind of keep-alive guide: the first one, the one after the user's attention was asked, and the reminder. */
enum class GuideState {
    DefaultState,
    ProtectedState,
    AttentionState
}
