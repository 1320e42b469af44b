package app.status

/**
 * A state of the connect screen's state machine (ConnectViewModel.status).
 */
sealed interface ConnectStatus
