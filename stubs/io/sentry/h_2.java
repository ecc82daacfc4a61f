// Stands in for Sentry's DataCategory (obfuscated name); hands on to the real io.sentry.DataCategory
// for the category strings.
package io.sentry;

public enum h_2 {
    All, Default, Error, Feedback, Session, Attachment, LogItem, LogByte, TraceMetric, TraceMetricByte,
    Monitor, Profile, ProfileChunkUi, ProfileChunk, Transaction, Replay, Span, Security, UserReport,
    Unknown;

    public String getCategory() {
        return DataCategory.valueOf(name()).getCategory();
    }
}
