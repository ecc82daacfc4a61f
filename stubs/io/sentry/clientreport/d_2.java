// Stands in for Sentry's DiscardReason (obfuscated name); hands on to the real
// io.sentry.clientreport.DiscardReason for the reason strings.
package io.sentry.clientreport;

public enum d_2 {
    QUEUE_OVERFLOW, CACHE_OVERFLOW, RATELIMIT_BACKOFF, NETWORK_ERROR, SEND_ERROR, SAMPLE_RATE,
    BEFORE_SEND, CALLBACK_ERROR, EVENT_PROCESSOR, BACKPRESSURE;

    public String getReason() {
        return DiscardReason.valueOf(name()).getReason();
    }
}
