/*
 * Forwards each AppOriginCheck call to the wrapped AppOriginStore without change, so submit,
 * matches and lookup return exactly what the store returns.
 */
package io.unico.sdk.security

class AppOriginDelegate(private val originHelper: AppOriginStore) : AppOriginCheck {

    override fun submit(value: String) {
        originHelper.submit(value)
    }

    override fun matches(check: RootCheck): Boolean {
        return originHelper.matches(check)
    }

    override fun lookup(value: String): List<Any?>? {
        return originHelper.lookup(value)
    }

}
