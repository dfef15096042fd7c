package app.di3

import feature.selection.OptionsViewModel

/**
 * Yields a fresh OptionsViewModel per call; both lambda arguments go unused.
 */
val OrderViewModelDefinition: Function2<na0.e_2, ka0.a_2, OptionsViewModel> = { _, _ -> OptionsViewModel() }
