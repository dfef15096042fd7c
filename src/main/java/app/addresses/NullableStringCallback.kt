/*
 * Zero-argument callback that hands the stored text to callback, passing an empty string when text
 * is null.
 */
package app.addresses

class NullableStringCallback(
    val text: String?,
    val callback: (String) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        callback(text ?: "")
    }
}
