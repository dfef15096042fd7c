/*
 * Adapts SecurityCallback3 to ValidityCheck: isValid fetches fresh data from rootAppsSource on
 * every call and returns callback.check's verdict on it.
 */
package io.unico.sdk.security

class ValidatorAdapter2(
    private val callback: SecurityCallback3,
    private val rootAppsSource: RootAppsSource,
) : ValidityCheck {
    override fun isValid(): Boolean {
         return this@ValidatorAdapter2.callback.check(rootAppsSource.fetch())
    }
}
