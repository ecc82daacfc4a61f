/*
 * Immutable pair of a processing request and a captured image. The constructor rejects a null for
 * either one, and equality and hashing cover both fields.
 */
package app.pipeline;

import app.bridge2.CapturedImage;

public final class InputPacket {
    public final ProcessingRequest processingRequest;
    public final CapturedImage imageProxy;

    public InputPacket(ProcessingRequest processingRequest, CapturedImage imageProxy) {
        // The request is checked and stored first, so when both are null the message names
        // processingRequest.
        if (processingRequest == null) {
            throw new NullPointerException("Null processingRequest");
        }
        this.processingRequest = processingRequest;
        if (imageProxy != null) {
            this.imageProxy = imageProxy;
            return;
        }
        throw new NullPointerException("Null imageProxy");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InputPacket)) {
            return false;
        }
        InputPacket inputPacket = (InputPacket) obj;
        return this.processingRequest.equals(inputPacket.processingRequest) && this.imageProxy.equals(inputPacket.imageProxy);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes in field order by XOR with 1000003 and multiplication by it, so
        // swapping the values gives a different hash.
        return ((this.processingRequest.hashCode() ^ 1000003) * 1000003) ^ this.imageProxy.hashCode();
    }

    @Override
    public final String toString() {
        return "InputPacket{processingRequest=" + this.processingRequest + ", imageProxy=" + this.imageProxy + "}";
    }
}
