/*
 * Reacts to a device location. A non-null location starts address resolution in the view model's
 * scope, so that work is cancelled with the view model; a null location only sets validateScreen.
 */
package talrinia

import android.content.Context
import android.location.Location
import androidx.lifecycle.viewModelScope
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchViewModel
import kotlinx.coroutines.launch

class LocationReceivedHandler(
	private val viewModel: InformBranchViewModel,
	private val context: Context
) : Function1<Location?, Unit> {

	override operator fun invoke(location: Location?) {
		if (location != null) {
			viewModel.viewModelScope.launch {
				ResolveAddressCoroutine(context, location, viewModel).run()
			}
		} else {
			// Unlike the failure paths elsewhere, isLoading is left unchanged here.
			viewModel.setState(
				viewModel.state.copy(
					validateScreen = true
				)
			)
		}
	}
}
