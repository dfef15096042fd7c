package app.di3

import accountsettings.UserSettingsViewModel

/**
 * Returns a new UserSettingsViewModel per call, reading neither argument.
 */
val SearchViewModelDefinition: Function2<na0.e_2, ka0.a_2, UserSettingsViewModel> = { _, _ -> UserSettingsViewModel() }
