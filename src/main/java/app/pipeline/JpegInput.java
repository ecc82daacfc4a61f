/*
 * Immutable value that pairs a required non-null Packet with an int JPEG quality; equality and
 * hashing use both fields.
 */
package app.pipeline;

import app.processing.Packet;
import app.text.StringUtil;

public final class JpegInput
{
    public final Packet packet;
    public final int jpegQuality;

    public JpegInput(Packet packet, int jpegQuality)
    {
        if (packet == null)
        {
            throw new NullPointerException("Null packet");
        }
        this.packet = packet;
        // The quality is stored as given, with no range check.
        this.jpegQuality = jpegQuality;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof JpegInput))
        {
            return false;
        }
        JpegInput jpegInput = (JpegInput) obj;
        return this.packet.equals(jpegInput.packet) && this.jpegQuality == jpegInput.jpegQuality;
    }

    @Override
    public final int hashCode()
    {
        // The packet hash is mixed with 1000003 and then XORed with the quality, so packets that
        // are equal but have different qualities usually hash apart.
        return ((this.packet.hashCode() ^ 1000003) * 1000003) ^ this.jpegQuality;
    }

    @Override
    public final String toString()
    {
        return StringUtil.appendAndBuild(new StringBuilder("In{packet=").append(this.packet).append(", jpegQuality="), this.jpegQuality, "}");
    }
}
