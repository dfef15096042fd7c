package app.di3

import app.home.MainViewModel

/**
 * Ignores both arguments and returns a new MainViewModel on each call.
 */
val ClientViewModelDefinition2: Function2<na0.e_2, ka0.a_2, MainViewModel> = { _, _ -> MainViewModel() }
