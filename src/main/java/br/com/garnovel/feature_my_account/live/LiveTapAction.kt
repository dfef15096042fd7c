/*
 * Picks one intention per tap from the captured state. With e-commerce enabled it sends the
 * paywall if the wish list is open, otherwise home. Without it, it sends loading if a go-to-cart
 * dialog exists, otherwise a request to show that dialog.
 */
package br.com.garnovel.feature_my_account.live

class LiveTapAction(
    private val state: LiveViewState?,
    private val onEvent: (LiveIntention) -> Unit,
    private val screen: LiveScreen,
) : () -> Unit {
    override fun invoke() {
        if (state?.isEcommerceEnabled == true) {
            if (state.isWishListOpen) {
                onEvent.invoke(LiveIntention.LiveEventShowPaywall)
            } else {
                onEvent.invoke(LiveIntention.LiveEventShowHome)
            }
        } else {
            // A null state also reaches this branch and always results in ShowGoToCartDialog.
            if (state?.goToCartDialog != null) {
                onEvent.invoke(LiveIntention.LiveEventShowLoading)
            } else {
                onEvent.invoke(LiveIntention.ShowGoToCartDialog(screen))
            }
        }
    }
}
