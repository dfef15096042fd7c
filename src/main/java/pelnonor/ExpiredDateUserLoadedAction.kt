/*
 * Applies a loaded user to the expiration-day state: it stores the user and the model filtered by
 * the saved day, then selects that day in the date list when the list contains it.
 */
package pelnonor

import br.com.garnovel.feature_card_authentication.card_register.expired_date.ExpiredDateViewModel
import app.userdata.UserModel

class ExpiredDateUserLoadedAction(
    private val viewModel: ExpiredDateViewModel
) : (UserModel) -> Unit {

    override fun invoke(user: UserModel) {
        // filterByDay runs only for a non-null saved day; with no saved day, expirationDateModel
        // becomes null.
        viewModel.setState(
            viewModel.state.copy(
                user = user,
                expirationDateModel = user.userData.expirationDay.value.let { day ->
                    day?.let { viewModel.filterByDay(day) }
                }
            )
        )
        if (viewModel.state.dates.isNotEmpty()) {
            val index = viewModel.state.dates.indexOfFirst { string ->
                user.userData.expirationDay.value == string
            }
            // indexOfFirst gives -1 when no date equals the saved day, and dateSelected then stays
            // unchanged; for example, day "10" in ["5", "10"] selects index 1.
            if (index != -1) {
                viewModel.setState(
                    viewModel.state.copy(
                        dateSelected = index,
                        expirationDateModel = user.userData.expirationDay.value.let { day ->
                            day?.let { viewModel.filterByDay(day) }
                        }
                    )
                )
            }
        }
    }
}
