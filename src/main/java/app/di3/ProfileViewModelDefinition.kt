package app.di3

import app.purchase.compose.PurchaseDetailsViewModel

/**
 * Yields a PurchaseDetailsViewModel; neither argument is read, so no dependencies are passed.
 */
val ProfileViewModelDefinition: Function2<na0.e_2, ka0.a_2, PurchaseDetailsViewModel> = { _, _ -> PurchaseDetailsViewModel() }
