/*
 * Turns a device location into a postal code, which is stored as cep in FindStoreViewModel state.
 */
package app.findstores

import android.content.Context
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.viewModelScope
import br.com.garnovel.feature_my_account.find_store.FindStoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

public final class LocationReceiver(public val viewModel: FindStoreViewModel, public val context: Context) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        // A null location is dropped without touching state.
        if (location != null) {
            // The coroutine runs in viewModelScope, so it is cancelled when the view model is
            // cleared.
            this.viewModel.viewModelScope.launch {
                // Geocoder lookups block, so they run on the IO dispatcher, and setState is then
                // also called from that thread.
                withContext(Dispatchers.IO) {
                    try {
                        val fromLocation = Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.latitude, location.longitude, 1)
                        val list = fromLocation?.toList() ?: emptyList()
                        if (list.isNotEmpty()) {
                            // An address without a postal code leaves cep unchanged rather than
                            // clearing it.
                            val postalCode = list.getOrNull(0)?.postalCode ?: ""
                            if (postalCode.isNotEmpty()) {
                                viewModel.setState(viewModel.state.copy(cep = postalCode))
                            }
                        }
                    } catch (e: Exception) {
                        // Geocoding failures are ignored.
                    }
                }
            }
        }
    }
}
