/*
 * Calls the fragment's onCardRedirect only when the result is true; false does nothing.
 */
package app.shopping.web

import br.com.garnovel.feature_home.shopping.ShoppingFragment

class ShoppingReloadHandler(private val fragment: ShoppingFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            fragment.onCardRedirect()
        }
    }
}
