package app.channels

/** A channel the user can subscribe to. */
class ChannelInfo(val name: String)
