/*
 * Forwards an okio Sink but passes any IOException from write, flush or close to onFailure instead
 * of throwing it, and marks the sink failed. After that, writes are dropped, while flush and close
 * still reach the delegate.
 */
package diskcache

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.EOFException
import java.io.IOException

internal class FaultHidingSink(
    delegate: Sink,
    private val onFailure: (IOException) -> Unit,
) : ForwardingSink(delegate) {

    private var hasFailed = false

    @Throws(EOFException::class)
    override fun write(source: Buffer, byteCount: Long) {
        if (hasFailed) {
            // Skipping consumes the bytes as if written; Buffer.skip throws EOFException when
            // fewer than byteCount remain.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasFailed = true
            // onFailure runs once per failing call, so a failed write and then a failed close
            // report twice.
            onFailure(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasFailed = true
            onFailure(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onFailure(e)
        }
    }
}
