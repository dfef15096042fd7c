package diskcache

import io.sink.e_2
import io.sink.h0_2
import io.sink.n_2
import java.io.EOFException
import java.io.IOException

internal class FaultHidingSink(
    delegate: h0_2,
    private val onFailure: (IOException) -> Unit,
) : n_2(delegate) {

    private var hasFailed = false

    @Throws(EOFException::class)
    override fun v0(source: e_2, byteCount: Long) {
        // After any failure, each write discards the source bytes so the caller's buffer still
        // drains without a further exception.
        if (hasFailed) {
            source.skip(byteCount)
            return
        }
        try {
            super.v0(source, byteCount)
        } catch (e: IOException) {
            // The error is not rethrown; onFailure receives it.
            hasFailed = true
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
