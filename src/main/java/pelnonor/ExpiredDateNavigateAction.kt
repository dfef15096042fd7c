/*
 * Sends the route fixed at construction to the navigator's onMessage on every call.
 */
package pelnonor

import app.home.ViewCallbacks

class ExpiredDateNavigateAction(
    private val navigator: ViewCallbacks,
    private val route: String
) : () -> Unit {

    override fun invoke() {
        navigator.onMessage(route)
    }
}
