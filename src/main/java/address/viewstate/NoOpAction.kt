/*
 * A single shared callback that does nothing, used as the default close handler of
 * AddressViewState.
 */
package address.viewstate

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
