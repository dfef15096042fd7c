/*
 * Supplies view model creation extras from a lazily resolved owner, falling back to empty extras.
 */
package app.faq2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultCreationExtrasProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Resolves the owner here; an owner without default-factory support yields null, which
        // ends at Empty.
        val owner = ownerLazy.value as? HasDefaultViewModelProviderFactory
        val ownerExtras = owner?.defaultViewModelCreationExtras
        return ownerExtras ?: CreationExtras.Empty
    }
}
