/*
 * Holds mutable monitoring fields: CPU count and timing, battery receiver and readings, and a
 * frame counter.
 */
package app.monitor;

public final class MonitorState
{
    public int cpuCount;
    public float lastCpuTime;
    public long lastUpdateMillis;
    public BatteryReceiver batteryReceiver;
    public int batteryLevel;
    public int batteryTemperature;
    public final FrameCounter frameCounter = new FrameCounter();
}
