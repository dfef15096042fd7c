/*
 * Copies the captured zip code into the view model's inputCep and leaves every other state field
 * unchanged.
 */
package app.cardregister.callbacks

import app.address.model.ZipCodeModel
import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel

internal class CepSubmitLambda(
    private val viewModel: CepViewModel,
    private val zipCodeModel: ZipCodeModel,
) : (Unit) -> Unit {
    override fun invoke(v: Unit) {
        // A null zip code is stored as an empty string.
        viewModel.setState(viewModel.getState().copy(inputCep = zipCodeModel.zipCode.orEmpty()))
    }
}
