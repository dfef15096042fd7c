/*
 * Callback that posts userInfoSource failures as exceptions on userErrorState, which
 * UserInfoHandler fills with successes.
 */
package app.balance

import app.fragments.postException

class UserErrorHandler(private val viewModel: StoreViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.userErrorState.postException(error)
    }
}
