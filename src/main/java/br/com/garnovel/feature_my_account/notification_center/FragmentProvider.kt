package br.com.garnovel.feature_my_account.notification_center

import androidx.fragment.app.Fragment
import owner.FragmentOwnerResolver

internal class FragmentProvider(private val fragment: Fragment) : () -> Any {
    /**
     * Resolves the owner from the fragment on every call, with no caching.
     */
    override fun invoke(): Any = FragmentOwnerResolver.resolve(fragment)
}
