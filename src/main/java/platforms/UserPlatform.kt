package platforms

/** The kind of TV platform a connection reached. */
enum class UserPlatform { USER_PLATFORM_SMARTCAST }
