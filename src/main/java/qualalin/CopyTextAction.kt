/*
 * A click action that passes its text to onResult, substituting an empty string for null.
 */
package qualalin

class CopyTextAction(
    val text: String?,
    val onResult: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val nonNullableText = text ?: ""
        onResult(nonNullableText)
    }
}
