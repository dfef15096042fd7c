/*
 * Supplies a new UpdateDataViewModel built without arguments, ignoring scope and parameters.
 */
package app.di3

import updatedata.ui.UpdateDataViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProductRatingViewModelDefinition: Function2<Scope, ParametersHolder, UpdateDataViewModel> = { _, _ -> UpdateDataViewModel() }
