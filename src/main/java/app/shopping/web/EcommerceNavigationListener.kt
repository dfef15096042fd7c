/*
 * Callbacks that EcommerceWebViewClient raises for the redirects it intercepts and for finished
 * page loads.
 */
package app.shopping.web

interface EcommerceNavigationListener {
    fun onSessionExpired()
    fun onMyAccountRedirect()
    fun onCardRedirect()
    fun onHelpRedirect()
    fun onPageLoaded()
}
