package app.di3

import ui.notificationsettings.NotificationSettingsViewModel

/**
 * Ignores scope and parameters; each invocation returns a new NotificationSettingsViewModel.
 */
object NotificationSettingsViewModelFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, NotificationSettingsViewModel> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): NotificationSettingsViewModel {
        return NotificationSettingsViewModel()
    }
}
