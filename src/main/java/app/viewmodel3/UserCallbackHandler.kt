/*
 * Ignores the received UserModel and runs the optional callback; a null callback does nothing.
 */
package app.viewmodel3

import app.userdata.UserModel

class UserCallbackHandler(
    private val callback: (() -> Unit)?,
) : (UserModel) -> Unit {
    override fun invoke(user: UserModel) {
        if (callback != null) callback.invoke()
    }
}
