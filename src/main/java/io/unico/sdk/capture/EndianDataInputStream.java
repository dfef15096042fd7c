/*
 * Wraps an InputStream to read fixed-width ints, shorts and strings in a chosen byte order, and
 * counts every byte it consumes. Each read and skip override adds what the wrapped stream returned
 * to bytesRead, so getBytesRead and skipTo work with offsets measured from the start of the
 * wrapped stream. readInt and readShort fill a small scratch array that a ByteBuffer wraps. They
 * then rewind that buffer and decode from position zero, using the order set through setByteOrder.
 */
package io.unico.sdk.capture;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

class EndianDataInputStream extends FilterInputStream {
    /**
     * When false, skipTo raises AssertionError on a backward target; it starts true and no code in
     * this class changes it.
     */
    private static boolean strictSkip = true;
    private int bytesRead = 0;
    /**
     * Reused by every readInt and readShort call on this instance: readInt fills the first 4
     * bytes, readShort the first 2.
     */
    private final byte[] scratch = new byte[8];
    private final ByteBuffer buffer = ByteBuffer.wrap(scratch);

    public EndianDataInputStream(InputStream stream) {
        super(stream);
    }

    public int getBytesRead() {
        return bytesRead;
    }

    public long readUnsignedInt() throws IOException {
        // The mask keeps the 32 bits as a non-negative long, e.g. -1 becomes 4294967295.
        return readInt() & 0xffffffffL;
    }

    public void skipFully(long skip) throws IOException {
        // skip may move fewer bytes than asked, so it is repeated; a single byte is read when
        // skip moves nothing, and end of stream there is reported as EOFException.
        long remaining = skip;
        while (remaining > 0) {
            long skipped = skip(remaining);
            if (skipped > 0) {
                remaining -= skipped;
            } else if (read() < 0) {
                throw new EOFException();
            } else {
                remaining--;
            }
        }
    }

    public void skipTo(long offset) throws IOException {
        // The offset counts from where counting began, e.g. with 10 bytes read, skipTo(16) skips
        // 6; a negative difference makes skipFully's loop do nothing.
        long toSkip = offset - bytesRead;
        if (!strictSkip && toSkip < 0) {
            throw new AssertionError();
        }
        skipFully(toSkip);
    }

    public int readInt() throws IOException {
        readFully(scratch, 0, 4);
        ((Buffer) buffer).rewind();
        // Rewinding first matters because getInt advances the position, so a second readInt would
        // otherwise decode bytes 4 to 7.
        return buffer.getInt();
    }

    public void readFully(byte[] b) throws IOException {
        readFully(b, 0, b.length);
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int result = in.read(buffer);
        // A -1 end-of-stream result is not added to the count.
        bytesRead += result < 0 ? 0 : result;
        return result;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long result = in.skip(byteCount);
        // The long skip result is folded into the int counter by a cast.
        bytesRead = (int) (bytesRead + result);
        return result;
    }

    public void readFully(byte[] buffer, int off, int len) throws IOException {
        // Reads until len bytes arrive; end of stream before that raises EOFException.
        int total = 0;
        while (total < len) {
            int read = read(buffer, off + total, len - total);
            if (read < 0) {
                throw new EOFException();
            }
            total += read;
        }
    }

    public int readUnsignedShort() throws IOException {
        // The mask gives 0 to 65535, e.g. a short of -2 becomes 65534.
        return readShort() & 0xffff;
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) throws IOException {
        int result = in.read(buffer, offset, byteCount);
        bytesRead += result < 0 ? 0 : result;
        return result;
    }

    public void setByteOrder(ByteOrder order) {
        // Only later readInt and readShort calls are affected; a wrapped ByteBuffer starts
        // big-endian.
        buffer.order(order);
    }

    public ByteOrder getByteOrder() {
        return buffer.order();
    }

    public String readString(int length, Charset charset) throws IOException {
        // Exactly length bytes are consumed whatever the charset, and EOFException is raised if
        // fewer remain.
        byte[] bytes = new byte[length];
        readFully(bytes);
        return new String(bytes, charset);
    }

    public short readShort() throws IOException {
        readFully(scratch, 0, 2);
        ((Buffer) buffer).rewind();
        return buffer.getShort();
    }

    @Override
    public int read() throws IOException {
        int b = in.read();
        bytesRead += b<0 ? 0 : 1;
        return b;
    }
}
