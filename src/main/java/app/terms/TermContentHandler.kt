package app.terms

import terms.TermsModel
import fragments.postSuccess
import q50.d0_2

class TermContentHandler(val viewModel: TermsViewModel) : (List<*>) -> Unit {
    override fun invoke(terms: List<*>) {
        // Throws unless d0_2.E yields a TermsModel, then publishes only its description.
        viewModel.terms.postSuccess((d0_2.E(terms) as TermsModel).description)
    }
}
