/*
 * Moves the blocking geocoder lookup onto the IO dispatcher. run suspends until
 * ReverseGeocodeCoroutine finishes, and the caller then resumes on its own dispatcher.
 */
package talrinia

import android.content.Context
import android.location.Location
import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResolveAddressCoroutine(
	private val context: Context,
	private val location: Location,
	private val viewModel: InformBranchViewModel
) {

	suspend fun run() {
		withContext(Dispatchers.IO) {
			ReverseGeocodeCoroutine(context, location, viewModel).run()
		}
	}
}
