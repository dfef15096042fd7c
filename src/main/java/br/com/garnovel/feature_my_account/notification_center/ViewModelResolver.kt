/*
 * Resolves NotificationCenterViewModel through Koin, using the view-model store of the object the
 * provider returns and the Koin scope of the given component callbacks, with empty creation
 * extras. The provider result is cast to ViewModelStoreOwner. With FragmentProvider, this store is
 * the fragment's own.
 */
package br.com.garnovel.feature_my_account.notification_center

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import br.com.garnovel.feature_my_account.notification_center.NotificationCenterViewModel

internal class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val viewModelProvider: FragmentProvider
) : () -> NotificationCenterViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): NotificationCenterViewModel {
        return resolveViewModel(
            NotificationCenterViewModel::class,
            (viewModelProvider() as ViewModelStoreOwner).viewModelStore,
            extras = CreationExtras.Empty,
            scope = callbacks.getKoinScope()
        )
    }
}
