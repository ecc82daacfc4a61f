/*
 * Immutable value that holds an Edge with input and output format numbers; equals, hashCode and
 * toString cover all three fields. Two instances are equal exactly when their edges are equal and
 * both formats match.
 */
package app.pipeline;

import app.processing.Edge;
import app.text.StringUtil;

public final class InputEdgeConfig
{
    public final Edge edge;
    public final int inputFormat;
    public final int outputFormat;

    /**
     * Nothing is checked here, yet equals and hashCode call methods on edge, so edge must be
     * non-null.
     */
    public InputEdgeConfig(Edge edge, int inputFormat, int outputFormat)
    {
        this.edge = edge;
        this.inputFormat = inputFormat;
        this.outputFormat = outputFormat;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof InputEdgeConfig))
        {
            return false;
        }
        InputEdgeConfig inputEdgeConfig = (InputEdgeConfig) obj;
        return this.edge.equals(inputEdgeConfig.edge) && this.inputFormat == inputEdgeConfig.inputFormat && this.outputFormat == inputEdgeConfig.outputFormat;
    }

    @Override
    public final int hashCode()
    {
        // Each step XORs in one field and multiplies by 1000003 with int overflow, so the order of
        // the fields changes the result.
        return ((((this.edge.hashCode() ^ 1000003) * 1000003) ^ this.inputFormat) * 1000003) ^ this.outputFormat;
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder("In{edge=");
        sb.append(this.edge);
        sb.append(", inputFormat=");
        sb.append(this.inputFormat);
        sb.append(", outputFormat=");
        return StringUtil.appendAndBuild(sb, this.outputFormat, "}");
    }
}
