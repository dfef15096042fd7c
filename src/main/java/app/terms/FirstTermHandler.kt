package app.terms

import terms.TermsModel
import fragments.postSuccess
import q50.d0_2

class FirstTermHandler(val viewModel: TermsViewModel) : (List<*>) -> Unit {
    override fun invoke(terms: List<*>) {
        // This non-null cast throws unless d0_2.E returns a TermsModel. Only its description is
        // published.
        viewModel.terms.postSuccess((d0_2.E(terms) as TermsModel).description)
    }
}
