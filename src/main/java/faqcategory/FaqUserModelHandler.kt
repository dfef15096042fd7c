/*
 * When a user model arrives, marks the user as logged in and sets isLoggedAndHasCard true only if
 * the user situation equals CodeType.UD.
 */
package faqcategory

import app.userdata.UserModel
import br.com.garnovel.feature_home.help.category.HelpCategoryViewModel
import domain.codes.CodeType

class FaqUserModelHandler(private val viewModel: HelpCategoryViewModel) : (UserModel) -> Unit {
    override fun invoke(userModel: UserModel) {
        viewModel.setState(viewModel.getState().copy(isLoggedAndHasCard = userModel.userData.userSituation == CodeType.UD, isUserLogged = true))
    }
}
