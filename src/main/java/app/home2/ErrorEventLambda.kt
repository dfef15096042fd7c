/*
 * Error handler that ignores the throwable. It saves a fresh home data model holding only the
 * given logged-user form, using the view model's item use case.
 */
package app.home2

import app.home.model.HomeDataModel
import app.home.model.LoggedUserModel
import app.onboarding.SaveHomeDataUseCase

internal class ErrorEventLambda(
    private val viewModel: MainViewModel,
    private val form: LoggedUserModel
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.itemUseCase.execute(
            SaveHomeDataUseCase.Params(
                homeData = HomeDataModel(
                    loggedUserModel = form
                )
            )
        )
    }
}
