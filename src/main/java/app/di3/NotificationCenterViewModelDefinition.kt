/*
 * Builds a NotificationCenterViewModel through its no-argument constructor each time Koin invokes
 * it; both inputs are ignored.
 */
package app.di3

import br.com.garnovel.feature_my_account.notification_center.NotificationCenterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NotificationCenterViewModelDefinition: Function2<Scope, ParametersHolder, NotificationCenterViewModel> = { _, _ -> NotificationCenterViewModel() }
