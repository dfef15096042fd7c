/*
 * Picks a fragment's view model factory, preferring the lazily resolved owner's default factory.
 */
package app.faq2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class DefaultViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory?> {
    override fun invoke(): ViewModelProvider.Factory? {
        val owner = ownerLazy.value as? HasDefaultViewModelProviderFactory
        val ownerProvider = owner?.defaultViewModelProviderFactory
        // Used when the owner lacks default-factory support, so the result comes from the fragment
        // itself.
        return ownerProvider ?: fragment.defaultViewModelProviderFactory
    }
}
