package connection

/** Connection statuses of the smart remote screen. */
object InitialStatus

object ConnectingStatus

object ConnectedStatus
