/*
 * Handles the success screen's terms button: it tracks the click, builds a terms dialog from the
 * fragment's encrypted terms when none is cached, and shows that dialog.
 */
package ralvirix

import br.com.garnovel.base_feature.fragments.premium_protection.RalviRixSuccessFragment
import com.artech.eaplic.garnovel.R
import service.model.TermModel
import service.model.ValidityStatus
import app.terms.TermsDialogFragment
import app.fragments.showDialogOnce
import kotlin.Unit

class ShowTermsClick(val fragment: RalviRixSuccessFragment) : () -> Unit {
  override fun invoke() {
    fragment.trackButtonClick("premium_protect_sucess", "show_term")
    // The dialog is built once and then reused until DismissSuccessSheet clears the field when the
    // dialog closes.
    if (fragment.bottomSheet == null) {
      fragment.bottomSheet = TermsDialogFragment.newInstance(
        term = listOf(
          TermModel(
            bytes = fragment.encryptedTerms.value,
            termType = fragment.getString(R.string.term_adheson)
          )
        ),
        type = ValidityStatus.AVAILABLE,
        onClose = DismissSuccessSheet(fragment)
      )
    }
    fragment.bottomSheet?.showDialogOnce(fragment)
  }
}
