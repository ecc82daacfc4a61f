// Stand-in for Sentry's IClientReportRecorder (obfuscated name): e/b record lost events, i/l lost
// envelope items/envelopes, a attaches the report to an envelope.
package io.sentry.clientreport;

public interface f_2 {
    void e(d_2 reason, io.sentry.h_2 category, long count);

    void i(d_2 reason, io.sentry.f1_2 item);

    io.sentry.k1_2 a(io.sentry.k1_2 envelope);

    void b(d_2 reason, io.sentry.h_2 category);

    void l(d_2 reason, io.sentry.k1_2 envelope);
}
