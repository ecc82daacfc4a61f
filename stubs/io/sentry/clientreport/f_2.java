// Stand-in for Sentry's IClientReportRecorder (obfuscated name): e/b record lost events, i/l lost
// envelope items/envelopes, a attaches the report to an envelope.
package io.sentry.clientreport;

import io.sentry.DataCategory;
import io.sentry.SentryEnvelopeItem;

public interface f_2 {
    void e(DiscardReason reason, DataCategory category, long count);

    void i(DiscardReason reason, SentryEnvelopeItem item);

    io.sentry.k1_2 a(io.sentry.k1_2 envelope);

    void b(DiscardReason reason, DataCategory category);

    void l(DiscardReason reason, io.sentry.k1_2 envelope);
}
