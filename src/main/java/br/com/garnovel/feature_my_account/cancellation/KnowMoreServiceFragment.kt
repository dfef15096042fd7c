/*
 * Shows a dialog whose header offers options for one insurance product chosen from the fragment
 * arguments: a know-more item and an optional cancellation item. renderHeader reads the arguments,
 * stores the cancellation flag in a field and calls showServiceDetails. The click handlers in
 * showServiceDetails forward to the injected callbacks. renderBody only passes the dialog title to
 * ShowDialog.
 */
package br.com.garnovel.feature_my_account.cancellation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.addresses.selectableItem
import app.nav.callbacks.CollectionCallbacks
import app.permission.DialogScaffold
import insurance.query.ProductType
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class KnowMoreServiceFragment : DialogScaffold() {

    /**
     * The navigation callbacks, resolved with this fragment as their parameter.
     */
    private val viewModel: CollectionCallbacks by inject { parametersOf(this) }

    /**
     * Starts as true, but renderHeader overwrites it on every header composition before
     * showServiceDetails reads it.
     */
    private var showCancellation = true

    @Composable
    override fun renderHeader() {
        // The fallbacks apply only when there is no arguments bundle at all. A bundle that lacks a
        // key makes the Bundle getters return false, 0 or 0L instead.
        showCancellation = arguments?.getBoolean("showCancellation") ?: true
        val serviceType = arguments?.getInt("serviceType") ?: 1
        val serviceId = arguments?.getLong("serviceId")
        // A serviceType code that matches no ProductType entry, such as 0 from a missing key,
        // renders the premium protection texts.
        showServiceDetails(ProductType.values().find { it.code == serviceType } ?: ProductType.PREMIUM_PROTECTION, serviceId)
    }

    @Composable
    fun showServiceDetails(productType: ProductType, serviceId: Long? = null) {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            selectableItem(title = stringResource(when (productType) {
                ProductType.PREMIUM_PROTECTION -> R.string.know_more_premium_protection_title
                else -> R.string.know_more_premium_truck_title
            }),
                subtitle = stringResource(R.string.know_more_subtitle),
                icon = R.drawable.square_icon_cards_help,
                contentPadding = 16.dp,
                onClick = {
                    when (productType) {
                        // Each branch passes its own number and label to onItemLabel. Every
                        // product type other than PREMIUM_PROTECTION takes the truck branch, as in
                        // the title above.
                        ProductType.PREMIUM_PROTECTION -> viewModel.onItemLabel(6, getString(R.string.award_protection))
                        else -> viewModel.onItemLabel(9, getString(R.string.award_truck))
                    }
                })

            Spacer(modifier = Modifier.height(8.dp))

            // When the item is hidden, only the know-more entry and the spacer are shown.
            if (showCancellation)
                selectableItem(title = stringResource(when (productType) {
                    ProductType.PREMIUM_PROTECTION -> R.string.know_more_cancel_premium_protection_title
                    else -> R.string.know_more_cancel_premium_truck_title
                }),
                    subtitle = stringResource(R.string.know_more_cancel_subtitle),
                    icon = R.drawable.square_icon_cards_document_cancel,
                    contentPadding = 16.dp,
                    onClick = {
                        viewModel.onItemAdded(productType.code, serviceId)
                    })
        }
    }

    @Composable
    override fun renderBody() {
        ShowDialog(title = stringResource(R.string.know_more))
    }

}
