/*
 * Delivers the stored string to onResult when invoked, passing an empty string in place of null.
 */
package app.addresses

import kotlin.jvm.internal.Lambda

class StringCallbackAdapter(
    private val value: String?,
    private val onResult: (String) -> Unit
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = onResult(value.orEmpty())
}
