/*
 * Resolves NotificationSettingsViewModel from the Koin scope tied to callbacks, without a
 * qualifier, with NotificationFragmentGetter supplying the fragment as the injection parameter.
 * The value is returned as Any.
 */
package ui.notificationsettings

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class NotificationViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val provider: NotificationFragmentGetter
) : () -> Any {
    override fun invoke(): Any {
        val koinScope = callbacks.getKoinScope()
        return koinScope.get(NotificationSettingsViewModel::class, null, provider)
    }
}
