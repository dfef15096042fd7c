/*
 * Menu destinations, each with a fixed route string; StatementView.openMenuTarget accepts one or
 * null.
 */
package card.callbacks

enum class MenuTarget(val route: String) {
    MY_PROFILE(route = "profile"),
    MY_CARD(route = "card"),
    MY_ACCOUNT(route = "myAccount"),
    HOME(route = "home")
}
