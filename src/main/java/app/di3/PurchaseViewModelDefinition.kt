package app.di3

import app.cardrequest.CardRequestViewModel

/**
 * The named scope parameter is never read; construction takes no arguments.
 */
val PurchaseViewModelDefinition: Function2<na0.e_2, ka0.a_2, CardRequestViewModel> = { scope, _ ->
    CardRequestViewModel()
}
