/*
 * Supplies the CreationExtras for a ViewModel lookup, reading the lazily held owner only when
 * invoked.
 */
package br.com.garnovel.feature_card.card_management

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val storeOwner = owner.value
        val hasExtras = storeOwner as? HasDefaultViewModelProviderFactory
        // Owners that lack a default factory yield CreationExtras.Empty instead of null.
        return hasExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
