package app.terms

import terms.TermsModel
import fragments.postSuccess

class FirstTermHandler(val viewModel: TermsViewModel) : (List<*>) -> Unit {
    override fun invoke(terms: List<*>) {
        // This non-null cast throws unless first() returns a TermsModel. Only its description is
        // published.
        viewModel.terms.postSuccess((terms.first() as TermsModel).description)
    }
}
