/*
 * Posts a loaded list of extract purchases to the view model's tickets as success.
 */
package app.ticket

import app.fragments.postSuccess
import invoice.ExtractProductDetailModel

class ShowListAction(val presenter: TicketViewModel): Function1<List<ExtractProductDetailModel>, Unit> {
    override fun invoke(t: List<ExtractProductDetailModel>) {
        presenter.tickets.postSuccess(t)
    }
}
