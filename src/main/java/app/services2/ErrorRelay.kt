package app.services2

import app.fragments.postSuccess

// A failure still completes the submit state
class ErrorRelay(val viewModel: TicketViewModel) : (Throwable) -> Unit {

    /**
     * The exception is not passed on; only completion is signalled.
     */
    override fun invoke(exception: Throwable) {
        viewModel.submitState.postSuccess(Unit)
    }
}

// A failure still completes the submit state
class FailureRelay(val viewModel: TicketViewModel) : (Throwable) -> Unit {

    override fun invoke(exception: Throwable) {
        viewModel.submitState.postSuccess(Unit)
    }
}

/**
 * Matches the failure relays, so both outcomes look the same to observers.
 */
class SuccessRelay(val viewModel: TicketViewModel) : (Unit) -> Unit {

    override fun invoke(result: Unit) {
        viewModel.submitState.postSuccess(Unit)
    }
}
