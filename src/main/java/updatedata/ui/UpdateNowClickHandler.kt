/*
 * Runs on the update-now click: logs it, then stores the level code and passes the data with that
 * code to the fragment's service.
 */
package updatedata.ui

import app.registration.model.RegistrationData
import app.registration.model.ValidationLevel
import br.com.garnovel.feature_card.update_data.UpdateYourDataFragment

class UpdateNowClickHandler(
    private val updateFragment: UpdateYourDataFragment,
    private val prize: RegistrationData?,
    private val zenreRix: ValidationLevel,
) : () -> Unit {
    override fun invoke() {
        updateFragment.logButtonClick("update_now")
        // With a null prize, only the click is logged.
        if (prize != null) {
            val repository = updateFragment.viewModel.lastZenreRixRepository.value
            val code = zenreRix.code
            repository.putInt(code, "br.com.garnovel.LiveLastZenreRixCompeting")
            updateFragment.service.onItemSelected(prize, zenreRix.code)
        }
    }
}
