package app.cast

enum class ConnectionState { IDLE_OR_CONNECTED, CONNECTING }

/**
 * A screen that hosts Cast content.
 */
interface CastHost
