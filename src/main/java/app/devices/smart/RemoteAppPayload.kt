package app.devices.smart

import java.util.Date

/**
 * The media item a cast sends: its title and creation time.
 */
class RemoteAppPayload(val title: String, val createdAt: Date?)
