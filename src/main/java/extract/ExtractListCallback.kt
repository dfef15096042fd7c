package extract

import app.fragments.postSuccess

class ExtractListCallback(
    private val owner: ExtractViewModel,
) : Function1<List<ExtractMonthModel>, Unit> {
    /**
     * The list is posted as success unchanged, and an empty list counts as success too.
     */
    override fun invoke(p1: List<ExtractMonthModel>) {
        owner.lateInvoiceResource.postSuccess(p1)
    }
}
