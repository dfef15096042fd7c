/*
 * Copies each typed zip code onto the fragment, then reports it to the view model.
 */
package br.com.garnovel.feature_card.change_address

internal class CepTextListener(private val fragment: ChangeInformCepFragment) : (String) -> Unit {

    override fun invoke(cep: String) {
        fragment.cep = cep
        fragment.viewModel.onCepChanged(cep)
    }
}
