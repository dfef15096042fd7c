package app.stream

import java.io.InputStream

/**
 * Only the single-byte read, read(ByteArray) and close are forwarded. The other overloads use InputStream
 * defaults.
 */
class DelegatingInputStream(val inputStream: InputStream) : InputStream() {

    override fun read() = inputStream.read()

    /**
     * A null buffer reads nothing and returns 0 instead of throwing.
     */
    override fun read(b: ByteArray?) = b?.let { inputStream.read(it) } ?: 0

    override fun close() = inputStream.close()
}
