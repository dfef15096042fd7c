package app.faq2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import oblanex.internal.HashHelper

internal class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore?> {
    override fun invoke(): ViewModelStore? {
        // The owner is handed over still wrapped in Lazy, so this call does not resolve it.
        return HashHelper.viewModelStoreOf(
            ownerLazy,
            "owner.viewModelStore"
        )
    }
}
