package app.login2

import errorstate.ErrorMessageState

object ThrowableMessageMapper : Function1<Throwable?, ErrorMessageState> {
    override fun invoke(throwable: Throwable?): ErrorMessageState {
        // A null throwable or a null message yields an empty message string.
        return ErrorMessageState.Generic.empty.apply { message = throwable?.message.orEmpty() }
    }
}
