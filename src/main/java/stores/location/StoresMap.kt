package stores.location

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.artech.eaplic.garnovel.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerInfoWindow
import com.google.maps.android.compose.rememberMarkerState
import stores.StoresMapsDataModel

@Composable
fun showStoreMarker(store: StoresMapsDataModel, mapProperties: BitmapDescriptor, onPromptHowGetGMaps: (com.google.android.gms.maps.model.Marker) -> Unit) {

    // Builds one map marker per store with a custom info window whose clicks go to the caller's
    // callback, plus a helper that opens a navigation chooser for a coordinate. Each marker's
    // title and snippet are derived from the store, with fallbacks when they are blank.
    val title = when {
        // A blank name falls back to a formatted store-code string.
        store.name.isBlank() -> stringResource(R.string.store_code, store.code)
        else -> store.name
    }

    // The flag overload of Html.fromHtml only exists from API 24, so older devices use the
    // single-argument form; toString strips the markup spans.
    val htmlString = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(store.address + " " + store.phone, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(store.address + " " + store.phone)
    }).toString()

    val snippet = when {
        // An empty address and phone leave only a space, which isBlank catches.
        htmlString.isBlank() -> stringResource(R.string.no_details)
        else -> htmlString
    }

    // The key scopes the remembered marker state to this title and snippet, so the state is
    // rebuilt whenever either changes.
    val key = "$title$snippet"

    val markerState =  rememberMarkerState(
        key = key,
        position = LatLng(store.latitude, store.longitude)
    )

    MarkerInfoWindow(
        state = markerState,
        icon = mapProperties,
        snippet = snippet,
        title = title,
        onInfoWindowClick = remember(onPromptHowGetGMaps) { { marker -> onPromptHowGetGMaps(marker) } } ,
        content = StoresMapComposables.storesMapComposable,
    )
}
@Composable
fun showStoreMarkers(storesMapsList: List<StoresMapsDataModel>, mapProperties: BitmapDescriptor, promptHowGetGMaps: (com.google.android.gms.maps.model.Marker) -> Unit) {

    // An empty list draws no markers.
    for (storeMapsModel in storesMapsList) {
        showStoreMarker(storeMapsModel, mapProperties, promptHowGetGMaps)
    }

}

/**
 * The chooser is built around the Google Maps intent, and Waze is added as an extra initial
 * option. For latitude -23.5 and longitude -46.6, the Maps URI is google.navigation:q=-23.5,-46.6.
 */
fun openNavigationApp(context: Context, position: LatLng) {
    val title = context.getString(R.string.app_name)
    val lat = position.latitude
    val lng = position.longitude
    val wazeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("waze://?ll=$lat, $lng&navigate=yes")).setPackage("com.waze")
    val gmmIntent = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$lat,$lng")).setPackage("com.google.android.apps.maps")

    val chooserIntent = Intent.createChooser(gmmIntent, title)
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(wazeIntent))
    // Callers must handle exceptions from this call, as OpenMapsDialogClickListener does.
    context.startActivity(chooserIntent)
}
