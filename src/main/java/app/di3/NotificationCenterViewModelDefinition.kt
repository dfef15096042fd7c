package app.di3

import br.com.garnovel.feature_my_account.notification_center.NotificationCenterViewModel

/**
 * Neither argument is used; each call creates its own NotificationCenterViewModel.
 */
val NotificationCenterViewModelDefinition: Function2<na0.e_2, ka0.a_2, NotificationCenterViewModel> = { _, _ -> NotificationCenterViewModel() }
