/*
 * Shared no-argument callback that does nothing, for parameters requiring one.
 */
package app.cardregister.phonenumber

object ReturnUnitLambda : () -> Unit {
    override fun invoke() {}
}
