/*
 * Delegates to FragmentProvider on every call, so it yields the same fragment as the
 * ViewModelStoreOwner.
 */
package br.com.garnovel.feature_card.card_management

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val provider: FragmentProvider
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke() as ViewModelStoreOwner
    }
}
