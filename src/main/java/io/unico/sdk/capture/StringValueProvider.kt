package io.unico.sdk.capture

/** Gives the string stored under a [ValueKey] ([FirstValueReader], [SecondValueReader], [ThirdValueReader]). */
interface StringValueProvider {
    fun valueFor(key: String): String
}
