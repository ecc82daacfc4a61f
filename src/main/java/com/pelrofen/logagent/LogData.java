package com.pelrofen.logagent;

/**
 * One row of the log cache: the base data and the event, as JSON text, and its error status.
 */
public class LogData {
    public final long id;
    public final long time;
    public final String baseData;
    public final String logData;
    public String errorMsg;

    public LogData(long id, long time, String baseData, String logData) {
        this.id = id;
        this.time = time;
        this.baseData = baseData;
        this.logData = logData;
    }
}
