/*
 * On any failure, ignores the error and calls the owner's subscribe again.
 */
package app.viewmodel3

internal class ReloadAction(
    private val owner: SubscriptionViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        owner.subscribe()
    }
}
