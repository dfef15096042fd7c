/*
 * Creates a new UserSettingsViewModel on each call, leaving the scope and parameters unused.
 */
package app.di3

import accountsettings.UserSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UserSettingsViewModelDefinition: Function2<Scope, ParametersHolder, UserSettingsViewModel> = { _, _ -> UserSettingsViewModel() }
