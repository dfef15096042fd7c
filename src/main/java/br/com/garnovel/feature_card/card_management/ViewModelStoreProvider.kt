/*
 * Returns the lazy owner's ViewModelStore, which initialises the owner on the first call.
 */
package br.com.garnovel.feature_card.card_management

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
