package app.di3

import renravo.biometric.RegisterViewModel

/**
 * Yields a RegisterViewModel; both arguments are ignored on every call.
 */
val IncomeViewModelDefinition: Function2<na0.e_2, ka0.a_2, RegisterViewModel> = { _, _ -> RegisterViewModel() }
