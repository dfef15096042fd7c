/*
 * Returns the wrapped fragment as the ViewModelStoreOwner, so ViewModels fetched through it live
 * in its store.
 */
package br.com.garnovel.feature_card.card_management

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class FragmentProvider(
    private val fragment: Fragment
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = fragment
}
