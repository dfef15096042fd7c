package br.com.garnovel.feature_card_authentication.card_register.cep

import app.home.ViewCallbacks

/**
 * Sealed, so a when over these intents can be exhaustive; objects carry no data.
 */
sealed class CepIntent {
    object Reset : CepIntent()
    object Dismiss : CepIntent()
    object Retry : CepIntent()

    data class SetTopBarData(
        val baseNavigation: ViewCallbacks,
        val title: String
    ) : CepIntent()

    data class ChangeCep(val cep: String) : CepIntent()
    data class ValidateCep(val cep: String) : CepIntent()

    data class ShowBottomSheet(val screen: InformCepScreen) : CepIntent()
    data class GetArguments(val screen: InformCepScreen) : CepIntent()

}
