/*
 * Base64-decodes the input with Android's default flags, then re-encodes the bytes through the
 * injected encoder.
 */
package io.unico.sdk.security

import android.util.Base64

internal class Base64Decryptor(
    private val encoder: ByteEncoder
) : TextTransformer {

    override fun transform(value: String): String {
        val source = Base64.decode(value, Base64.DEFAULT)

        return encoder.encode(source)
    }

}
