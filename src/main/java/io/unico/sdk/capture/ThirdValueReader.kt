/*
 * Fetches the string stored under ValueKey.Third.KEY from the injected provider anew on every read
 * call.
 */
package io.unico.sdk.capture

class ThirdValueReader(
    private val provider: StringValueProvider
) {
    fun read(): String =
        this.provider.valueFor(
            ValueKey.Third.KEY
        )
}
