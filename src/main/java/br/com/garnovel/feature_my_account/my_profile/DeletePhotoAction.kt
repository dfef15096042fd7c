/*
 * Remove-photo callback that runs the view model's delete-photo use case, with error and success
 * handlers both built around that same view model.
 */
package br.com.garnovel.feature_my_account.my_profile

import app.profile.lambdas.ErrorLogger
import app.profile.lambdas.ToggleStateUpdater

class DeletePhotoAction(private val fragment: MyProfileFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.deletePhotoUseCase.execute(
            onError = ErrorLogger(viewModel),
            onSuccess = ToggleStateUpdater(viewModel),
        )
    }
}
