/*
 * Acts only when the update flag is true; null and false do nothing.
 */
package br.com.garnovel.feature_card.card_management

import android.content.Context
import app.fragments.clearSavedStateValue

class RefreshOnTrue(private val fragment: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(updateValue: Boolean?) {
        if (updateValue == true) {
            // The flag is cleared even when the fragment has no context and the session restart is
            // skipped.
            fragment.clearSavedStateValue<Boolean>("updateHomeFragment")
            fragment.context?.let { ctx: Context ->
                fragment.homeViewModel.startSession(ctx, true)
            }
        }
    }
}
