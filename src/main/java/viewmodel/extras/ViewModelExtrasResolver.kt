/*
 * Picks the CreationExtras for building a view model from a given store owner inside Compose. A
 * navigation entry with arguments has them converted to extras through Koin. Otherwise the owner's
 * default extras are used if it provides them, with CreationExtras.Empty as the last fallback.
 */
package viewmodel.extras

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
@Composable
fun resolveCreationExtras(viewModelStoreOwner: ViewModelStoreOwner): CreationExtras {
    // Only a navigation back-stack entry supplies arguments; every other owner takes the
    // default-extras path.
    val arguments = (viewModelStoreOwner as? NavBackStackEntry)?.arguments

    return if (arguments != null) {
        // toExtras can return null, in which case Empty is used instead.
        arguments.toExtras(viewModelStoreOwner)
            ?: CreationExtras.Empty
    } else {
        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
