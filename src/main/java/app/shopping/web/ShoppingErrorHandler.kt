/*
 * Error callback that ignores the error and reloads the fragment's currentUrl through loadUrl with
 * true.
 */
package app.shopping.web

import br.com.garnovel.feature_home.shopping.ShoppingFragment

class ShoppingErrorHandler(private val fragment: ShoppingFragment) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        fragment.loadUrl(fragment.currentUrl, true)
    }
}
