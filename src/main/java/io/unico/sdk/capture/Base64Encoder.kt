/*
 * Both helpers encode a string's UTF-8 bytes as Base64 on a single line, because NO_WRAP leaves
 * out line breaks.
 */
package io.unico.sdk.capture

import android.util.Base64

internal fun String.toBase64(): String = Base64.encodeToString(toByteArray(), Base64.NO_WRAP)

object Base64Encoder {
    @JvmStatic
    fun encode(data: String): String {
        val bytes = data.toByteArray(Charsets.UTF_8)
        val encoded = Base64.encodeToString(bytes, Base64.NO_WRAP)
        return encoded
    }
}
