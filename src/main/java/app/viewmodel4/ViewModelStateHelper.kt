package app.viewmodel4

import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelStoreOwner
import savedstate.SavedStateOwner
import state.StateBuilder
import state.StateHolder

// Returns null for an empty bundle or when the owner cannot be used as a saved state owner
fun Bundle.restoreState(viewModelStoreOwner: ViewModelStoreOwner): StateHolder? {
    if (keySet().isEmpty())
        return null

    return try {
        val builder = StateBuilder(0)
        builder.set(DEFAULT_ARGS_KEY, this)
        builder.set(VIEW_MODEL_STORE_OWNER_KEY, viewModelStoreOwner)
        // A failing cast throws here, and the catch below turns it into null.
        builder.set(SAVED_STATE_REGISTRY_OWNER_KEY, viewModelStoreOwner as SavedStateOwner)
        builder
    } catch (e: Throwable) {
        null
    }
}
