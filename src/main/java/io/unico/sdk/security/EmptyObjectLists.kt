package io.unico.sdk.security

import q50.f0_2

fun emptyObjectList(): List<Any> {
    return f0_2.a
}
