package app.di3

import updatedata.ui.UpdateDataViewModel

/**
 * Yields an UpdateDataViewModel; neither argument is read by this lambda.
 */
val ProductRatingViewModelDefinition: Function2<na0.e_2, ka0.a_2, UpdateDataViewModel> = { _, _ -> UpdateDataViewModel() }
