/*
 * Koin definition constructing NotificationSettingsViewModel with no dependencies, so nothing else
 * registered in the scope needs to exist for it to resolve.
 */
package app.di3

import ui.notificationsettings.NotificationSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationSettingsViewModelFactory : Function2<Scope, ParametersHolder, NotificationSettingsViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationSettingsViewModel {
        return NotificationSettingsViewModel()
    }
}
