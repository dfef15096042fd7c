package ui.notificationsettings

import android.content.ComponentCallbacks
import u90.a_2
import viewmodel.NotificationCenterSettingsViewModel

class NotificationViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val provider: NotificationFragmentGetter
) : () -> Any {
    /**
     * Resolves NotificationCenterSettingsViewModel again on every invoke. Nothing is cached here.
     */
    override fun invoke(): Any {
        val koinScope = a_2.a(callbacks)
        return koinScope.a(provider, NotificationCenterSettingsViewModel::class, null)
    }
}
