/*
 * Keeps a byte output stream whose buffer starts at 8,193 bytes and can be read in place.
 */
package app.buffer;

import java.io.ByteArrayOutputStream;

import runtime.KotlinIntrinsics;

public final class BufferedByteStream extends ByteArrayOutputStream {
    public BufferedByteStream() {
        super(8_193);
    }

    // Exposes the internal buffer directly, without copying it.
    public final byte[] getBuffer() {
        byte[] buf = this.buf;
        // The array can be longer than what was written, so only the first size() bytes hold
        // written data.
        KotlinIntrinsics.checkNotNullExpressionValue(buf, "buf");
        return buf;
    }
}
