package br.com.garnovel.feature_my_account.notification_center

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Any {
    /**
     * The view model's owner is the fragment itself (its view-model store).
     */
    override fun invoke(): Any = fragment
}
