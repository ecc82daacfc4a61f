package app.channel

/** Pigeon data class of MonitorMessageCodec(1): one channel's configuration. */
data class ChannelConfig(
    val identifier: String,
    val channel: String,
    val osName: String,
    val version: String,
    val arch: String
)
