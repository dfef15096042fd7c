/*
 * Ignores its input and returns the FlagSource's isFlagEnabled result.
 */
package io.unico.sdk.security

class BooleanAdapter(
    private val source: FlagSource
) : SecurityCheckC {
    override fun transform(param: Any?): Any {
        return source.isFlagEnabled()
    }
}
