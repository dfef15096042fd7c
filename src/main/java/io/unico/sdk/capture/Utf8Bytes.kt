/*
 * Converts a string to its UTF-8 bytes through a static helper.
 */
package io.unico.sdk.capture

class Utf8Bytes {
    companion object {
        @JvmStatic
        fun encode(value: String): ByteArray = value.toByteArray(Charsets.UTF_8)
    }
}
