/*
 * Success callback for password registration: it clears loading and error in the view model state,
 * then, outside test mode, builds the success screen arguments from string resources and the
 * current update flow and opens the home menu target.
 */
package app.profile2

import androidx.fragment.app.Fragment
import br.com.garnovel.feature_card.card_password.CardPasswordViewModel
import br.com.garnovel.feature_card.card_password.ProfileInformCardPasswordScreen
import card.callbacks.MenuTarget
import card.callbacks.StatementView
import app.home.UpdateType
import card.registration.CardRegisterPasswordModel
import com.artech.eaplic.garnovel.R

// Opens the success screen unless the state is flagged as a test.
internal class SuccessMessageHandler(
    private val viewModel: CardPasswordViewModel,
    private val screen: ProfileInformCardPasswordScreen
) : Function1<CardRegisterPasswordModel, Unit> {
    override fun invoke(model: CardRegisterPasswordModel) {
        viewModel.state = viewModel.state.copy(isLoading = false, error = null)
        if (!viewModel.state.isTest) {
            val navigation = viewModel.navigation as StatementView
            // The screen is read as a Fragment for its string resources, which requires it to be
            // attached to a context.
            val fragment: Fragment = screen
            val title = fragment.getString(R.string.success_updated_card_number_title)
            val description = fragment.getString(R.string.success_updated_card_number_description)
            val updatePasswordFlow = viewModel.state.updatePasswordFlow
            // first throws NoSuchElementException when no UpdateType value equals
            // updatePasswordFlow, so the flow string must match an entry.
            val updateType = UpdateType.values().first { it.value == updatePasswordFlow }
            // isUnlockCard is true only for the exact flow "unlockCard".
            navigation.openMenuTarget(
                successTitle = title,
                successDrawable = R.drawable.medium_security_locker_card,
                successDescription = description,
                menuTarget = MenuTarget.HOME,
                flow = updateType,
                isUnlockCard = viewModel.state.updatePasswordFlow == "unlockCard"
            )
        }
    }
}
