package app.di3

import card.access.viewmodel.CardAccessViewModel

/**
 * Builds CardAccessViewModel without arguments, discarding both lambda inputs.
 */
val ReceiptViewModelDefinition: Function2<na0.e_2, ka0.a_2, CardAccessViewModel> = { _, _ ->
    CardAccessViewModel()
}
