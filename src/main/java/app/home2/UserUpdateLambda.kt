/*
 * Handles a fetched user in two steps. It first posts the user's situation as success to the
 * refresh state. It then overwrites the user's CPF, phone, basic data and address with values from
 * the logged-user form and sends the user to the profile update use case.
 */
package app.home2

import app.fragments.postSuccess
import app.home.model.LoggedUserModel
import app.model2.GenericDataModel
import app.onboarding.UpdateUserUseCase2
import app.userdata.BasicDataModel
import app.userdata.UserAddressModel
import app.userdata.UserModel

internal class UserUpdateLambda(
    private val viewModel: MainViewModel,
    private val form: LoggedUserModel
) : Function1<UserModel, Unit> {
    override fun invoke(user: UserModel) {
        // Posted before the form values are copied, using the situation from the received user.
        viewModel.refreshState.postSuccess(user.userData.userSituation)
        viewModel.profileUseCase.execute(

            UpdateUserUseCase2.Params(
                user.apply {
                    // apply changes the received user in place, so the caller's object also
                    // carries the form values.
                    userData.cpf = form.cpf
                    userData.phoneNumber = GenericDataModel(form.numberPhone)
                    // Basic data and address are replaced with new objects built only from the
                    // form's email, name, zip code and address.
                    userData.basicData = BasicDataModel(
                        email = form.email,
                        fullName = form.userName
                    )
                    userData.address = UserAddressModel(
                        cep = form.zipcode,
                        address = form.address
                    )
                }
            )
        )
    }
}
