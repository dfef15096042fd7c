/*
 * Passes the received string unchanged to the fragment's setupWebView, the success counterpart of
 * ShoppingErrorCallback.
 */
package app.shopping.web

import br.com.garnovel.feature_home.shopping.ShoppingFragment

class ShoppingMessageCallback(private val fragment: ShoppingFragment) : Function1<String, Unit> {

    override fun invoke(it: String) {
        fragment.setupWebView(it)
    }
}
