package app.dialog

/**
 * UI State for the dialog
 */
sealed interface UiState {
    /**
     * Each state is a singleton with no data. The interface is sealed so a when over it can be
     * exhaustive.
     */
    object Loading : UiState
    object Ready : UiState
    object Empty : UiState
    object Failed : UiState
    object Idle : UiState
    object Done : UiState
}
