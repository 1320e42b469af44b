package status

/** The remote's status before anything happens. */
object IdleStatus

/** A step of the connect flow, with its text and progress (0 to 1). */
class ProgressStatus(val status: String, val progress: Float)
