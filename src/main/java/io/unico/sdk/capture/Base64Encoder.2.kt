package io.unico.sdk.capture

import android.util.Base64

object Base64Encoder {
    @JvmStatic
    fun encode(data: String): String {
        val bytes = data.toByteArray(Charsets.UTF_8)
        val encoded = Base64.encodeToString(bytes, Base64.NO_WRAP)
        return encoded
    }
}
