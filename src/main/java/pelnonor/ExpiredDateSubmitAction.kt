package pelnonor

import br.com.garnovel.feature_card_authentication.card_register.expired_date.ExpiredDateViewModel
import app.cardregister.view.CepDialogView

class ExpiredDateSubmitAction(
    private val viewModel: ExpiredDateViewModel
) : () -> Unit {

    /**
     * Leaves the card request flow (the accepted close of its top bar). Throws unless the view
     * model's navigation is a CepDialogView, as the card register navigator is.
     */
    override fun invoke() {
        (viewModel.navigation as CepDialogView).dismiss()
    }
}
