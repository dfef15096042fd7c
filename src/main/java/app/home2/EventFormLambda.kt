/*
 * Result handler that sets the given logged-user form on the received home data, changing that
 * object in place, and saves it with the view model's item use case.
 */
package app.home2

import app.home.model.HomeDataModel
import app.home.model.LoggedUserModel
import app.onboarding.SaveHomeDataUseCase

internal class EventFormLambda(
    private val viewModel: MainViewModel,
    private val form: LoggedUserModel
) : Function1<HomeDataModel, Unit> {
    override fun invoke(it: HomeDataModel) {
        viewModel.itemUseCase.execute(
            SaveHomeDataUseCase.Params(
                homeData = it.apply {
                    loggedUserModel = form
                }
            )
        )
    }
}
