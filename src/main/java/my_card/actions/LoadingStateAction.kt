package my_card.actions

import app.fragments.postSuccess

/** Posts the given flag to the address state. */
class LoadingStateAction(
    private val viewModel: PurchaseViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The flag is posted unchanged to whatever addressState holds at call time.
        viewModel.addressState.postSuccess(p1)
    }
}
