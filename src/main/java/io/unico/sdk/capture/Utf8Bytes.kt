package io.unico.sdk.capture

import codec.Utf8Encoder

class Utf8Bytes {
    companion object {
        @JvmStatic
        fun encode(value: String): ByteArray = Utf8Encoder(value).encode()
    }
}
