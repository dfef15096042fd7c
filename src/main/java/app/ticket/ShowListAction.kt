package app.ticket

import app.fragments.postSuccess

class ShowListAction(val presenter: TicketViewModel): Function1<List<Ticket>, Unit> {
    override fun invoke(t: List<Ticket>) {
        // Every list is posted as success, including an empty one.
        presenter.tickets.postSuccess(t)
    }
}
