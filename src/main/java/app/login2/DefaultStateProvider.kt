/*
 * Supplies ErrorMessageState.Default every time it is invoked.
 */
package app.login2

import app.components.ErrorMessageState

object DefaultStateProvider : Function0<ErrorMessageState> {
    override fun invoke(): ErrorMessageState {
        return ErrorMessageState.Default
    }
}
