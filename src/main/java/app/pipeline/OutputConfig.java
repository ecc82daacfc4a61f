/*
 * Immutable value that holds an image edge, a request edge and input and output format numbers.
 * equals compares all four fields in order, hashCode mixes them the same way, and toString lists
 * them.
 */
package app.pipeline;

import app.processing.Edge;
import app.text.StringUtil;

public final class OutputConfig {
    public final Edge imageEdge;
    public final Edge requestEdge;
    public final int inputFormat;
    public final int outputFormat;

    /**
     * No null checks here; equals and hashCode call methods on both edges, so both must be
     * non-null.
     */
    public OutputConfig(Edge imageEdge, Edge requestEdge, int inputFormat, int outputFormat) {
        this.imageEdge = imageEdge;
        this.requestEdge = requestEdge;
        this.inputFormat = inputFormat;
        this.outputFormat = outputFormat;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OutputConfig)) {
            return false;
        }
        OutputConfig outputConfig = (OutputConfig) obj;
        return this.imageEdge.equals(outputConfig.imageEdge) && this.requestEdge.equals(outputConfig.requestEdge) && this.inputFormat == outputConfig.inputFormat && this.outputFormat == outputConfig.outputFormat;
    }

    @Override
    public final int hashCode() {
        // Each field in turn is XORed into the running value, which is multiplied by 1000003 with
        // int overflow before the next field.
        return ((((((this.imageEdge.hashCode() ^ 1000003) * 1000003) ^ this.requestEdge.hashCode()) * 1000003) ^ this.inputFormat) * 1000003) ^ this.outputFormat;
    }

    @Override
    public final String toString() {
        return StringUtil.appendAndBuild(new StringBuilder("Out{imageEdge=").append(this.imageEdge).append(", requestEdge=").append(this.requestEdge).append(", inputFormat=").append(this.inputFormat).append(", outputFormat="), this.outputFormat, "}");
    }
}
