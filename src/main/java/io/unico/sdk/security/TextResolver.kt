/*
 * Transforms text and falls back to the original text when the transformer returns null.
 */
package io.unico.sdk.security

class TextResolver(
        private val transformer: TextTransformer
) {
    fun resolve(text: String): String {
        return transformer.transform(text) ?: text
    }
}
