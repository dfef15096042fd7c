/*
 * Builds one card's title and address text from a nullable BranchModel and wraps map and call taps
 * as FindStoreAction events. Whether the card is expanded comes from the selectedIndex given to
 * the constructor. These values are passed to ExpandableCard, and an 8 dp spacer follows.
 */
package br.com.garnovel.feature_my_account.find_store

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import branch.BranchModel
import app.format.capitalizeWords
import limit.usecase.ExpandableCard
import app.util.toDoubleOrZero

/**
 * Renders one store card of the paged list, followed by a spacer, for the row at index. Call it
 * with invoke() inside a composition.
 */
internal class StoreItemContent(
    private val separator: String,
    private val selectedIndex: Int,
    private val onAction: (FindStoreAction) -> Unit,
) {
    @Composable
    operator fun invoke(
        item: BranchModel?,
        index: Int
    ) {
        // A null item or field turns into the text "null" in these string templates.
        val storeItem = "${item?.branchName?.capitalizeWords()}${separator}${item?.state}"
        val addressItem =
            "${item?.street?.capitalizeWords()}${separator}" +
                    "${item?.neighborhood}, ${item?.city}${separator}${item?.state}" +
                    "\n${item?.workingHours}"

        val onSearchInMapsItem = {
            onAction(FindStoreAction.HowGetToLocationOnMaps(
                latitude = item?.latitude.toDoubleOrZero(),
                longitude = item?.longitude.toDoubleOrZero(),
            ))
        }

        // orEmpty sends an empty number when the item or its phone is null.
        val onSearchCall = {
            onAction(FindStoreAction.PastingNumberToCall(
                number = item?.phoneNumber.orEmpty()
            ))
        }

        // With selectedIndex 2, row 2 is expanded and row 3 is not.
        val isCardExpanded = selectedIndex == index

        // Keying remember on selectedIndex, index and onAction keeps one lambda across
        // recompositions. The lambda is rebuilt whenever any key changes, so its captured
        // selectedIndex stays current.
        val onExpandCard = remember(selectedIndex, index, onAction) {
            {
                // Tapping the already expanded card sends 999, i.e. no card selected
                onAction(FindStoreAction.UpdateItemSelected(
                    itemSelected = if (selectedIndex == index) 999 else index
                ))
            }
        }

        ExpandableCard(
            storeItem = storeItem,
            storeAddress = addressItem,
            onClickOnMap = onSearchInMapsItem,
            onClickCall = onSearchCall,
            isCardExpanded = isCardExpanded,
            onExpandCard = onExpandCard,
        )

        Spacer(Modifier.height(8.dp))
    }
}
