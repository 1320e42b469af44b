package sessionstate

/** The kind of remote session the user is in; its ordinal picks the screen a remote opens. */
enum class SessionState { SMART, IR_BUILTIN, IR_INPUT }
