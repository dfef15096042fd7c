package app.di3

import app.cardviews.KoinViewModel

/**
 * No input is consulted; a new KoinViewModel is constructed per call.
 */
val CardViewModelDefinition: Function2<na0.e_2, ka0.a_2, KoinViewModel> = { _, _ ->
    KoinViewModel()
}
