/*
 * Builds a Generic error state whose message is the throwable's message, or empty when either one
 * is null.
 */
package app.login2

import app.components.ErrorMessageState

object ThrowableMessageMapper : Function1<Throwable?, ErrorMessageState> {
    override fun invoke(throwable: Throwable?): ErrorMessageState {
        return ErrorMessageState.Generic().apply { message = throwable?.message.orEmpty() }
    }
}
