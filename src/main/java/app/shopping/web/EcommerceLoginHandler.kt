package app.shopping.web

import br.com.garnovel.feature_home.shopping.ShoppingFragment

class EcommerceLoginHandler(private val fragment: ShoppingFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        fragment.viewModel.apply {
            shouldShowLogin = false
            // The last user name comes from the state. Missing data gives an empty name.
            lastUserName = getState().value?.data ?: ""

            if (result) {
                // Only true writes the flag. False leaves any earlier value in place.
                settings.putBoolean("br.com.garnovel.UserWasLoggedOnEcommerce", true)
            }
        }
    }
}
