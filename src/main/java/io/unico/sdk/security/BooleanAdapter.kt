package io.unico.sdk.security

class BooleanAdapter(
    private val source: FlagSource
) : SecurityCheckC {
    override fun evaluate(param: Void?): Boolean {
        return source.check()
    }
}
