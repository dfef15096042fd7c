/*
 * Posts each user name as success on the state stream; when it differs from lastUserName,
 * shouldShowLogin first becomes the negated stored logged-on flag, with a missing flag counting as
 * false.
 */
package app.shopping.web

import app.fragments.postSuccess

class EcommerceUserNameHandler(private val viewModel: EcommerceViewModel) : Function1<String, Unit> {

    override fun invoke(it: String) {
        if (it != viewModel.lastUserName) {
            viewModel.shouldShowLogin = (viewModel.settings.getBoolean("br.com.garnovel.UserWasLoggedOnEcommerce", false) ?: false)
                .not()
        }

        viewModel.getState().postSuccess(it)
    }
}
