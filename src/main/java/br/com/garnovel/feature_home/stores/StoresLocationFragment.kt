/*
 * Shows stores on a Google map once location permission is settled, and centres the camera on the
 * user's last known location or on a fixed default point. The Compose body observes the view
 * model's store list and draws markers, but only after `onPermissionsGranted` or a fine-location
 * denial sets `showMap`. Those callbacks wait one second on a main-thread scope, then call the
 * companion's `requestLocation`. That either recentres on the default point or passes the fused
 * client's last location to `StoresLocationHandler`. Compose-observed properties carry the shared
 * state, and `onDestroy` removes any registered location callback and cancels the scope.
 */
package br.com.garnovel.feature_home.stores

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.viewModels
import app.permission.LocationPermissionFragment
import base.ResourceObserver
import com.artech.eaplic.garnovel.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.rememberCameraPositionState
import app.userbar.Header
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import stores.location.LocationViewModel
import stores.StoresMapsDataModel
import stores.location.showStoreMarkers
import stores.location.StoresLocationHandler

class StoresLocationFragment : LocationPermissionFragment() {

    /**
     * Supplies the store list, whose loading is started once from `renderBody`.
     */
    private val viewModel: LocationViewModel by viewModels()
    /**
     * Lazy, so `requireActivity` runs only on first use, which is when a location query or the
     * destroy cleanup needs the client.
     */
    internal val locationClient by lazy { LocationServices.getFusedLocationProviderClient(requireActivity()) }
    /**
     * The updates that StoresLocationHandler registers when there is no last location; removed at destroy.
     */
    internal var locationCallback: LocationCallback? = null
    /**
     * Runs the delayed location requests on the main thread, and is cancelled in `onDestroy` so a
     * pending delay never fires on a destroyed fragment.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Lazy because `requireContext` needs an attached fragment, and `requireNotNull` throws if the
     * drawable cannot be loaded; the bitmap is built when markers are first drawn.
     */
    private val pinIcon by lazy {
        val drawable = requireNotNull(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_torch))
        BitmapDescriptorFactory.fromBitmap(drawable.toBitmap())
    }

    /**
     * Stays null until `MapContent` composes, and `moveCamera` does nothing while it is null.
     */
    private var cameraPositionState: CameraPositionState? = null
    /**
     * Compose state, so setting it from a permission callback recomposes `MapContent`.
     */
    private var showMap by mutableStateOf(false)
    /**
     * Fallback centre, shown at zoom 4 at start and after a fine-location denial.
     */
    private val defaultLocation = LatLng(-13.644859, -48.176334)

    private var loading by mutableStateOf(false)
    /**
     * Replaced only by a non-null successful result, so a null success keeps the previous list.
     */
    private var stores by mutableStateOf(emptyList<StoresMapsDataModel>())

    @Composable
    override fun renderBody() {
        // AuthCardFragment.renderBody is abstract: there is no base body to draw here.
        MapContent()
        ObserveStores()
        // The constant key makes the load run once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(true) { viewModel.loadStores() }
    }

    @Composable
    override fun renderHeader() {
        // The permission check of LocationPermissionFragment runs first.
        super.renderHeader()
        Header(
            stringResource(R.string.store_title),
            onBackClick = {
                trackButtonClick(
                    "stores_location",
                    "back"
                )
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logged on attach, so the screen view is recorded once per attach rather than once per
        // recomposition.
        trackScreenView("stores_location")
    }

    override fun onDestroy() {
        // Location updates are removed only when a callback was actually registered.
        locationCallback?.let { locationClient.removeLocationUpdates(it) }
        scope.cancel()
        super.onDestroy()
    }

    @Composable
    fun ObserveStores() {
        // The observer draws the progress dialog while the list loads.
        ResourceObserver.Observe(
            this,
            viewModel.stores.value,
            onSuccess = { stores ->
                if (stores != null) this@StoresLocationFragment.stores = stores
                loading = false
            }
        )
    }

    @Composable
    fun MapContent() {
        // The remembered state survives recompositions, so the initial position applies only on
        // first composition. Reassigning the field each time stores the same object.
        cameraPositionState = rememberCameraPositionState {
            position = CameraPosition(defaultLocation, 4f, 0f, 0f)
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // The map is composed only after the Play services check passes or fine location is
            // denied; `cameraPositionState` was assigned just above, so it is non-null here.
            if (showMap) {
                GoogleMap(
                    modifier = Modifier.fillMaxSize(),
                    cameraPositionState = cameraPositionState!!
                ) {
                    if (stores.isNotEmpty()) {
                        showStoreMarkers(stores, pinIcon, MarkerPromptHandler(this@StoresLocationFragment))
                    }
                }
            }
        }
    }

    fun moveCamera(lng: LatLng, zoom: Float) {
        // Returns silently if the map state does not exist yet.
        val map = cameraPositionState ?: return
        val update = CameraUpdateFactory.newLatLngZoom(lng, zoom)
        map.move(update)
    }

    /** Clears the location query's loading flag before a new query or a fallback view. */
    fun resetLocationState() {
        loading = false
    }

    /** The last-location query has answered, with or without a location: loading ends. */
    fun onLocationResolved() {
        loading = false
    }

    override fun onPermissionsGranted() {
        super.onPermissionsGranted()
        val displayAlertMessage = getString(R.string.maps_google_api_not_available_text)
        val googleAPI = GoogleApiAvailability.getInstance()
        // A detached fragment (null context) counts as unavailable, so the map stays hidden.
        val hasGoogleAPI = context?.let {
            // Any result other than `SUCCESS` shows a dialog whose OK button only dismisses it,
            // and yields false.
            if (googleAPI.isGooglePlayServicesAvailable(it) != ConnectionResult.SUCCESS) {
                AlertDialog.Builder(it).apply {
                    setMessage(displayAlertMessage)
                    setPositiveButton(
                        it.getString(R.string.ok_button_text).uppercase()
                    ) { _, _ -> }
                }.show()
                return@let false
            }; return@let true
        } ?: false

        if (hasGoogleAPI) {
            showMap = true
            scope.launch {
                delay(1000)
                resetLocationState()
                requestLocation(this@StoresLocationFragment, false)
            }
        } else showMap = false
    }

    override fun onPermissionDenied(isFineLocation: Boolean) {
        super.onPermissionDenied(isFineLocation)
        // Only a fine-location denial shows the map, centred on the default point; other denials
        // leave `showMap` unchanged.
        if (isFineLocation) {
            showMap = true
            resetLocationState()
            scope.launch {
                delay(1000)
                requestLocation(this@StoresLocationFragment, true)
            }
        }
    }

    companion object {
        /**
         * Called with `true`, this only recentres on the default point; with `false`, it starts a
         * last-location query.
         */
        fun requestLocation(fragment: StoresLocationFragment, invalidLocation: Boolean) {
            if (invalidLocation) {
                fragment.moveCamera(fragment.defaultLocation, 4f)
            } else {
                fragment.resetLocationState()
                // Stays true until `onLocationResolved` or `resetLocationState` clears it.
                fragment.loading = true
                try {
                    // The success listener receives the handler; exceptions thrown while starting
                    // the query, such as a `SecurityException` when permission is missing, land in
                    // the catch below.
                    fragment.locationClient.lastLocation.addOnSuccessListener(
                        StoresLocationHandler(
                            fragment
                        )
                    )
                } catch (ex: Exception) {
                    // Failures while querying the last known location are ignored
                }
            }
        }
    }
}
