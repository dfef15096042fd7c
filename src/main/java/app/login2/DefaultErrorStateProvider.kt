/*
 * Maps any user token, null included, to ErrorMessageState.Default; the argument is never read.
 */
package app.login2

import auth3.UserTokenModel
import app.components.ErrorMessageState

object DefaultErrorStateProvider : Function1<UserTokenModel?, ErrorMessageState> {
    override fun invoke(userToken: UserTokenModel?): ErrorMessageState {
        return ErrorMessageState.Default
    }
}
