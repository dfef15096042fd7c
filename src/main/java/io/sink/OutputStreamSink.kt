package io.sink

import java.io.OutputStream
import okio.Buffer
import okio.Sink
import okio.Timeout

/**
 * Writes buffered bytes to out one segment at a time and hands each fully drained segment back to
 * SegmentPool.
 */
internal class OutputStreamSink(
    val out: OutputStream,
    private val timeout: Timeout
) : Sink {
    override fun close() = out.close()

    override fun flush() = out.flush()

    override fun timeout() = timeout

    override fun write(source: Buffer, byteCount: Long) {
        // Throws if byteCount is negative or more than source holds, so the loop never runs past
        // the buffer.
        if (byteCount < 0 || byteCount > source.size) {
            throw ArrayIndexOutOfBoundsException("size=${source.size} byteCount=$byteCount")
        }
        var remaining = byteCount
        while (remaining > 0) {
            // The timeout is checked only between segments; a blocking out.write is not
            // interrupted.
            timeout.throwIfReached()
            // Never more than one segment's bytes.
            val toCopy = minOf(remaining, SEGMENT_SIZE)
            // Buffer.writeTo writes the bytes to out and hands each fully drained segment back
            // to the segment pool.
            source.writeTo(out, toCopy)
            remaining -= toCopy
        }
    }

    override fun toString() = "sink($out)"

    private companion object {
        /** The size of one okio segment, in bytes. */
        const val SEGMENT_SIZE = 8192L
    }
}
