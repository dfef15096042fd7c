package app.terms

import terms.TermsModel
import fragments.postSuccess

class TermContentHandler(val viewModel: TermsViewModel) : (List<*>?) -> Unit {
    override fun invoke(terms: List<*>?) {
        // Throws unless first() yields a TermsModel (a null list counts as empty), then publishes
        // only its description.
        viewModel.terms.postSuccess((terms.orEmpty().first() as TermsModel).description)
    }
}
