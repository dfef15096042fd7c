/*
 * Error callback that ignores the throwable and marks the user as logged out by setting a copied
 * state.
 */
package faqcategory

import br.com.garnovel.feature_home.help.category.HelpCategoryViewModel

class FaqResetStateHandler(private val viewModel: HelpCategoryViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.setState(viewModel.getState().copy(isUserLogged = false))
    }
}
