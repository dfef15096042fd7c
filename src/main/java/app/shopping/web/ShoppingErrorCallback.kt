/*
 * On any failure, passes an empty string to the fragment's setupWebView and discards the error
 * itself.
 */
package app.shopping.web

import br.com.garnovel.feature_home.shopping.ShoppingFragment

class ShoppingErrorCallback(private val fragment: ShoppingFragment) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        fragment.setupWebView("")
    }
}
