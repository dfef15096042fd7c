/*
 * Handles the continue click on the update success screen: it records the click, then asks the
 * fragment's view model to continue with the item.
 */
package registration.update.success

import kotlin.jvm.internal.Lambda
import br.com.garnovel.feature_card.registration_update.UpdateRegistrationItemSuccessFragment
import app.registration.model.RegistrationData

class ContinueClickLambda(
    private val fragment: UpdateRegistrationItemSuccessFragment,
    private val item: RegistrationData?
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        fragment.trackButtonClick("update_registration_item_success", "continue")
        // A missing arguments bundle or key yields an empty string, so the argument is never null,
        // while item may still be null.
        fragment.viewModel.continueFlow(item, fragment.arguments?.getString("argRegistrationUpdateItemSuccess") ?: "")
    }
}
