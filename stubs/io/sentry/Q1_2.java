// Stand-in for Sentry's SpanContext under its obfuscated name (X = origin).
package io.sentry;

public class Q1_2 {
    public final io.sentry.protocol.SentryId traceId;
    public final SpanId spanId;
    public final String operation;
    public final Object parentSpanId;
    public final Object samplingDecision;
    public String X;

    public Q1_2(io.sentry.protocol.SentryId traceId, SpanId spanId, String operation, Object parentSpanId, Object samplingDecision) {
        this.traceId = traceId;
        this.spanId = spanId;
        this.operation = operation;
        this.parentSpanId = parentSpanId;
        this.samplingDecision = samplingDecision;
    }
}
