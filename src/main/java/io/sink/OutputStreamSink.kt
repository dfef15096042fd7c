package io.sink

import java.io.OutputStream
import okio.Buffer
import okio.SegmentPool
import okio.Sink
import okio.Timeout
import okio.checkOffsetAndCount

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
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            // The timeout is checked only between segments; a blocking out.write is not
            // interrupted.
            timeout.throwIfReached()
            // Non-null here because source.size is at least remaining, which is above zero.
            val head = source.head!!
            // Never more than one segment's bytes, so the Int conversion cannot overflow.
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)

            head.pos += toCopy
            remaining -= toCopy
            source.size -= toCopy

            // Fully consumed segment goes back to the pool
            if (head.pos == head.limit) {
                // Pop the head before recycling so source never points at a pooled segment.
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun toString() = "sink($out)"
}
