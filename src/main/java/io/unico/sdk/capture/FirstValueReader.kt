/*
 * Fetches the string stored under ValueKey.First.KEY from the injected provider anew on every read
 * call.
 */
package io.unico.sdk.capture

class FirstValueReader(
    private val provider: StringValueProvider
) {
    fun read(): String =
        this.provider.valueFor(
            ValueKey.First.KEY
        )
}
