/*
 * Returns a new RegisterViewModel from its no-argument constructor, ignoring scope and parameters.
 */
package app.di3

import renravo.biometric.RegisterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val IncomeViewModelDefinition: Function2<Scope, ParametersHolder, RegisterViewModel> = { _, _ -> RegisterViewModel() }
