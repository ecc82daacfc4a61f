package app.channel

/** Pigeon data class of MonitorMessageCodec(1): a pair of strings. */
data class ChannelPair(val first: String, val second: String)
