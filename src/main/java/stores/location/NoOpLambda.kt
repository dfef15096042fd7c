/*
 * Do-nothing click handler for the info window's link button.
 */
package stores.location

object NoOpLambda : () -> Unit {
    override fun invoke() {}
}
