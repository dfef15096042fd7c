/*
 * Renders the contracted-services body for one ProductType from a paged list of ServiceItemsModel.
 * ServicesSection chooses between EmptyState and ServicesList from the items already loaded into
 * the paging snapshot, and forceList overrides that choice. ServicesList turns each paged item
 * into a ContractCard, taking labels and icons from the product type and turning the raw status
 * code into a TicketStatus. Taps go back to the caller: onClick from the empty-state button, and
 * onSeeDetailClick with the row index from a card.
 */
package app.services2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.addresses.ContractCard
import app.addresses.TicketStatus
import com.artech.eaplic.garnovel.R
import app.services.ServiceItemsModel
import app.format.capitalizeWords
import app.format.formatFirst
import app.format.stringToDate
import insurance.query.ProductType
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui3.ActionButton
import app.sytarex.ui.WarningText

@Composable
fun EmptyState(serviceType: ProductType, onClick: () -> Unit) {
    // The icon and the text are picked separately from the same type. Neither when has an else
    // branch, so every ProductType value must be listed here.
    val icon = when (serviceType) {
        ProductType.PREMIUM_PROTECTION -> R.drawable.icon_outline_box
        ProductType.PREMIUM_WARRANTY -> R.drawable.icon_outline_reward
        ProductType.MULTI_INSURANCE -> R.drawable.icon_outline_shield_multiple
        ProductType.PREMIUM_TRUCK -> R.drawable.icon_outline_truck_reward
    }
    val content = when (serviceType) {
        ProductType.PREMIUM_PROTECTION -> R.string.service_contracted_premium_truck_empty
        ProductType.PREMIUM_WARRANTY -> R.string.service_contracted_premium_warranty_empty
        ProductType.MULTI_INSURANCE -> R.string.service_contracted_multi_insurance_empty
        ProductType.PREMIUM_TRUCK -> R.string.service_contracted_premium_truck_empty
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp, top = 80.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            tint = AppColorsLocal.current.neutral.gray3
        )

        Text(
            text = stringResource(id = content),
            modifier = Modifier.padding(horizontal = 32.dp),
            style = AppTypographyLocal.current.regular.size14.copy(
                color = AppColorsLocal.current.neutral.gray2,
                textAlign = TextAlign.Center
            )
        )

        // The weighted spacer takes the Column's leftover height, which pushes the warning, the
        // gap and the button toward the bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        // No warning text in inspection mode
        val message = if (LocalInspectionMode.current) "" else stringResource(id = R.string.warnig_services_contracted)
        WarningText(message)
        Spacer(modifier = Modifier.height(16.dp))
        ActionButton(
            text = stringResource(id = R.string.service_contracted_empty_button),
            enabled = true,
            onClick = {
                onClick()
            })
    }
}

/**
 * onClick defaults to an empty lambda, so the empty-state button does nothing unless a handler is
 * passed.
 */
@Composable
fun ServicesSection(
    services: LazyPagingItems<ServiceItemsModel>,
    serviceType: ProductType,
    forceList: Boolean,
    onClick: () -> Unit = {},
    onSeeDetailClick: (Int) -> Unit
) {

    // itemSnapshotList holds only pages already loaded, so this is also empty before the first
    // page arrives. With zero loaded items and forceList false, EmptyState is shown; with
    // forceList true, the list path runs and draws no cards.
    if (services.itemSnapshotList.items.isEmpty() && !forceList) {

        EmptyState(serviceType = serviceType, onClick = onClick)

    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // Here the warning sits above the list, not at the bottom as in EmptyState.
            val message = if (LocalInspectionMode.current) "" else stringResource(id = R.string.warnig_services_contracted)
            WarningText(message)
            Spacer(modifier = Modifier.height(16.dp))
            ServicesList(
                services = services,
                serviceType = serviceType,
                onSeeDetailClick = onSeeDetailClick
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

}


/**
 * onSeeDetailClick receives the row's position in the paged list, not a value from the item, so
 * the caller must look it up in the same LazyPagingItems.
 */
@Composable
fun ServicesList(
    services: LazyPagingItems<ServiceItemsModel>,
    serviceType: ProductType,
    onSeeDetailClick: (Int) -> Unit
) {


    LazyColumn(
    ) {
        // Reading services[index] tells the paging library which position is being shown so it can
        // load more pages. It returns null for a placeholder that has not loaded yet, so the
        // null-safe chains fall back to empty strings and a status code of 0.
        items(services.itemCount) { index ->
            services[index].let { service ->
                ContractCard(
                    title = if (serviceType == ProductType.PREMIUM_TRUCK) stringResource(id = R.string.premium_truck_description) else service?.productData?.productName?.capitalizeWords() ?: "",
                    serviceName = service?.productData?.url,
                    planName = service?.planServiceName ?: "",
                    serviceType = when (serviceType) {
                        ProductType.PREMIUM_PROTECTION -> stringResource(id = R.string.award_protection)
                        ProductType.PREMIUM_WARRANTY -> stringResource(id = R.string.award_guarantee)
                        ProductType.MULTI_INSURANCE -> stringResource(id = R.string.multi_insurance)
                        ProductType.PREMIUM_TRUCK -> stringResource(id = R.string.award_truck)
                    },
                    // Unknown codes fall back to UNKNOWN; a non-numeric code is not caught
                    serviceStatus = (service?.productServiceType?.toInt() ?: 0).let { code ->
                        try {
                            // first() throws NoSuchElementException when no TicketStatus has this
                            // code; the catch turns that into UNKNOWN.
                            TicketStatus.values().first { it.code == code }
                        } catch (e: Throwable) {
                            // For example, a productServiceType of "7" becomes code 7, and if no
                            // TicketStatus has code 7 the card shows UNKNOWN.
                            TicketStatus.UNKNOWN
                        }
                    },
                    onClick = {
                        onSeeDetailClick(index)
                    },
                    icon = when (serviceType) {
                        // For PREMIUM_PROTECTION the card icon differs from the one EmptyState
                        // uses; the other three types share their icon with EmptyState.
                        ProductType.PREMIUM_PROTECTION -> R.drawable.icon_outline_reward_protect
                        ProductType.PREMIUM_WARRANTY -> R.drawable.icon_outline_reward
                        ProductType.MULTI_INSURANCE -> R.drawable.icon_outline_shield_multiple
                        ProductType.PREMIUM_TRUCK -> R.drawable.icon_outline_truck_reward
                    },
                    hiringDate = service?.hiringDate?.stringToDate()?.formatFirst() ?: ""

                )

            }

            // This spacer is emitted inside each item, after its card, so every row, including the
            // last, ends with an 8 dp gap.
            Spacer(modifier = Modifier.height(8.dp))

        }
    }
}
