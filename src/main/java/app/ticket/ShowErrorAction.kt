/*
 * Posts any error to the view model's tickets as an exception.
 */
package app.ticket

import app.fragments.postException

class ShowErrorAction(val presenter: TicketViewModel): Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        presenter.tickets.postException(t)
    }
}
