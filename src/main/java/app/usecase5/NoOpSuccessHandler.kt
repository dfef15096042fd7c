/*
 * Discards any value; typed on Any?, it serves as onSuccess for every T.
 */
package app.usecase5

internal object NoOpSuccessHandler : (Any?) -> Unit {

    override fun invoke(T: Any?) = Unit
}
