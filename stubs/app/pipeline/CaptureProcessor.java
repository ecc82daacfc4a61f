// Stands in for CameraX's capture node: takes processing requests and capture results.
package app.pipeline;

import app.bridge2.CaptureResult;

public class CaptureProcessor {
    public void process(ProcessingRequest request) {
    }

    public void handleResult(CaptureResult result) {
    }
}
