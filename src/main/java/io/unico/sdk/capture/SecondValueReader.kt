/*
 * Fetches the string stored under ValueKey.Second.KEY from the injected provider anew on every
 * read call.
 */
package io.unico.sdk.capture

class SecondValueReader(
    private val provider: StringValueProvider
) {
    fun read(): String =
        this.provider.valueFor(
            ValueKey.Second.KEY
        )
}
