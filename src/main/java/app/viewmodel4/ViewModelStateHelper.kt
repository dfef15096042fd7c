package app.viewmodel4

import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistryOwner

// Returns null for an empty bundle or when the owner cannot be used as a saved state owner
fun Bundle.restoreState(viewModelStoreOwner: ViewModelStoreOwner): CreationExtras? {
    if (keySet().isEmpty())
        return null

    return try {
        val builder = MutableCreationExtras()
        builder[DEFAULT_ARGS_KEY] = this
        builder[VIEW_MODEL_STORE_OWNER_KEY] = viewModelStoreOwner
        // A failing cast throws here, and the catch below turns it into null.
        builder[SAVED_STATE_REGISTRY_OWNER_KEY] = viewModelStoreOwner as SavedStateRegistryOwner
        builder
    } catch (e: Throwable) {
        null
    }
}
