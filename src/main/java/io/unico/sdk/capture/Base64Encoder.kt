package io.unico.sdk.capture

import android.util.Base64

internal fun String.toBase64(): String = Base64.encodeToString(toByteArray(), Base64.NO_WRAP)
