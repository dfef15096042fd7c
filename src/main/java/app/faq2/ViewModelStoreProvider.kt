/*
 * Gives the view model store of the lazily resolved owner, through a nullable return type.
 */
package app.faq2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore?> {
    override fun invoke(): ViewModelStore? {
        // Reading the store resolves the owner.
        return ownerLazy.value.viewModelStore
    }
}
