package app.services

import io.flutter.plugin.common.MessageCodec

/** The host side of the monitor pigeon API (channels dev.flutter.pigeon.monitor.MonitorApi.*). */
interface MonitorApi {
    fun getPerformanceData(): PerformanceItem

    fun startNativeMonitorTrace(monitoredActivities: List<String>?)

    fun getAndroidProcessName(): String?

    companion object {
        /** The codec of every monitor channel, InstanceHolder's lazy MonitorMessageCodec(0). */
        @Suppress("UNCHECKED_CAST")
        val codec: MessageCodec<Any?>
            get() = InstanceHolder.lazyValue.value as MessageCodec<Any?>
    }
}
