package viewmodel.extras

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import owner.ArgumentsOwner
import app.viewmodel4.ViewModelStateHelper

@Composable
fun resolveCreationExtras(viewModelStoreOwner: ViewModelStoreOwner): CreationExtras {
    // Only an ArgumentsOwner supplies arguments; every other owner takes the default-extras path.
    val arguments = (viewModelStoreOwner as? ArgumentsOwner)?.arguments

    return if (arguments != null) {
        // A null restore yields Empty, never the owner's default extras.
        ViewModelStateHelper.restoreState(arguments, viewModelStoreOwner)
            ?: CreationExtras.Empty
    } else {
        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
