package app.changeaddress

import address3.ChangeAddressModel
import app.fragments.postException
import br.com.garnovel.feature_card.change_address.ChangeAddressViewModel

/**
 * Whatever the error, it is posted to the result state.
 */
internal class ChangeAddressErrorHandler(
    private val viewModel: ChangeAddressViewModel,
    private val address: ChangeAddressModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.resultState.postException(throwable)
    }
}
