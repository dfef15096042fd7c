package br.com.garnovel.feature_my_account.notification_center

import android.content.ComponentCallbacks
import injection.componentScope
import br.com.garnovel.feature_my_account.notification_center.NotificationCenterViewModel

internal class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val viewModelProvider: FragmentProvider
) : () -> NotificationCenterViewModel {
    override fun invoke(): NotificationCenterViewModel {
        // Resolves the view model again on each call, from the callbacks' component scope, with
        // the fragment-derived owner.
        return callbacks.componentScope().resolveViewModel(
            viewModelProvider,
            NotificationCenterViewModel::class,
            null
        )
    }
}
