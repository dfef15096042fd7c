package app.di3

import app.viewmodel3.PlansViewModel

/**
 * Yields a PlansViewModel; both arguments are ignored, so nothing is passed in.
 */
val CheckoutViewModelDefinition: Function2<na0.e_2, ka0.a_2, PlansViewModel> = { _, _ -> PlansViewModel() }
