/*
 * Decodes Base64 text with default flags into bytes, then has the injected ByteDecoder turn those
 * bytes into the returned string.
 */
package io.unico.sdk.capture

import android.util.Base64

class Base64StringDecoder(private val byteDecoder: ByteDecoder) : StringDecoder {
    override fun decode(s: String): String {
        val decode = Base64.decode(s, 0)
        return byteDecoder.decode(decode)
    }
}
