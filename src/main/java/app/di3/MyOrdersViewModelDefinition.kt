package app.di3

import app.viewmodel3.SeltaDorViewModel

/**
 * Yields a SeltaDorViewModel built without arguments; inputs are ignored.
 */
val MyOrdersViewModelDefinition: Function2<na0.e_2, ka0.a_2, SeltaDorViewModel> = { _, _ -> SeltaDorViewModel() }
