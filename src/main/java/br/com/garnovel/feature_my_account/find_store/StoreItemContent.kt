package br.com.garnovel.feature_my_account.find_store

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import branch.BranchModel
import androidx.paging.compose.LazyPagingItems
import app.format.capitalizeWords
import limit.usecase.ExpandableCard
import app.util.toDoubleOrZero
import v1.Modifier
import y0.Spacer
import y0.height
import z0.LazyItemScope

/**
 * Renders one store card of the paged list, followed by a spacer, for the row at index.
 */
internal class StoreItemContent(
    private val storePages: LazyPagingItems<BranchModel>,
    private val searchInput: String,
    private val selectedIndex: Int,
    private val onAction: (FindStoreAction) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // item is nullable, so every field below is read with a safe call.
        val item = storePages.b(index)
        val storeItem = "${item?.branchName?.capitalizeWords()}${searchInput}${item?.state}"
        val addressItem =
            "${item?.street?.capitalizeWords()}${searchInput}" +
                    "${item?.neighborhood}, ${item?.city}${searchInput}${item?.state}" +
                    "\n${item?.workingHours}"

        val onSearchInMapsItem = {
            onAction(FindStoreAction.HowGetToLocationOnMaps(
                latitude = item?.latitude.toDoubleOrZero(),
                longitude = item?.longitude.toDoubleOrZero(),
            ))
        }

        val onSearchCall = {
            onAction(FindStoreAction.PastingNumberToCall(
                number = item?.phoneNumber.orEmpty()
            ))
        }

        // Only the card whose index equals selectedIndex is expanded, so at most one is open at a
        // time.
        val isCardExpanded = selectedIndex == index

        // Keyed on selectedIndex, index and onAction so the toggle never compares against a stale
        // selection.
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

        // An 8dp gap follows every card, the last one included.
        Spacer(Modifier.height(8.dp))
    }
}
