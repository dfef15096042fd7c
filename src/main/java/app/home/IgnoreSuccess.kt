/*
 * Accepts Any?, so it fits as the onSuccess default for every T.
 */
package app.home

object IgnoreSuccess : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}
