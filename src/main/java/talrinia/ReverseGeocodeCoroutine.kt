/*
 * Turns a location into a postal code with the platform Geocoder, then asks the address-page use
 * case for nearby stores with that code. A missing result, an empty postal code or a thrown
 * Exception all end in the same state: isLoading false and validateScreen true.
 */
package talrinia

import android.content.Context
import android.location.Geocoder
import android.location.Location
import address.FetchAddressPageUseCase
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchViewModel
import java.util.Locale

internal class ReverseGeocodeCoroutine(
	private val context: Context,
	private val location: Location,
	private val viewModel: InformBranchViewModel
) {

	fun run() {
		try {
			@Suppress("DEPRECATION")
			val geocoder = Geocoder(context, Locale.getDefault())
			@Suppress("DEPRECATION")
			val results = geocoder.getFromLocation(location.latitude, location.longitude, 1)?.toList() ?: emptyList()
			if (results.isNotEmpty()) {
				@Suppress("DEPRECATION")
				val cep = results[0].postalCode ?: ""
				if (cep.length > 0) {
					// Set before execute so loading shows while the use case runs; both handlers
					// clear it again.
					viewModel.setState(viewModel.state.copy(isLoading = true))
					viewModel.fetchAddressPageUseCase.value.execute(
						FetchAddressPageUseCase.Params(cep),
						LocationErrorHandler(viewModel),
						StoreResultHandler(viewModel)
					)
				} else {
					viewModel.setState(
						viewModel.state.copy(
							isLoading = false,
							validateScreen = true
						)
					)
				}
			} else {
				viewModel.setState(
					viewModel.state.copy(
						isLoading = false,
						validateScreen = true
					)
				)
			}
		} catch (e: Exception) {
			viewModel.setState(
				viewModel.state.copy(
					isLoading = false,
					validateScreen = true
				)
			)
		}
	}
}
