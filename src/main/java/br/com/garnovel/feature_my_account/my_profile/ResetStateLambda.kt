/*
 * Clears the fragment's edit-field state to null, then restarts the account flow on its view model
 * with the default-image flag.
 */
package br.com.garnovel.feature_my_account.my_profile

import kotlinx.coroutines.CoroutineScope
import app.profile.lambdas.ProfileViewModel

class ResetStateLambda(private val fragment: MyProfileFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.editFieldState.value = null
        ProfileViewModel.startAccountFlow(fragment.viewModel, fragment.hasDefaultImage)
    }
}
