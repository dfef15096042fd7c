package app.shopping.web

import app.home.Resource
import br.com.garnovel.feature_home.shopping.ShoppingFragment

class EcommerceLoginHandler(private val fragment: ShoppingFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        fragment.viewModel.apply {
            shouldShowLogin = false
            // The cast expects Resource.Loading or null. Missing data gives an empty name.
            lastUserName = (state.value as Resource.Loading<String>?)?.data ?: ""

            if (result) {
                // Only true writes the flag. False leaves any earlier value in place.
                settings.putBoolean("br.com.garnovel.UserWasLoggedOnEcommerce", true)
            }
        }
    }
}
