/*
 * Composable list-item body that lays out three collapsible product cards (details, datasheet and
 * assessments), followed by a spacer. Each card's expanded flag compares the shared selectedTab
 * with its own index, so at most one card is open at a time. Each click goes through a Toggle
 * callable that flips that tab and may request missing data through onEvent. The details and
 * datasheet cards show only once ecomProductModel is loaded, and the assessment card waits for
 * assessmentModel.
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import consult.price.actions.SolneVioViewState
import app.product.ProductCard
import app.product.ProductScreenIndex
import product.model.DatasheetModel
import product.model.EvaluationsByValueModel

/**
 * LazyContentBuilder creates a new instance whenever the list item composes; it reads state as
 * given and holds no state of its own apart from the shared selectedTab.
 */
class ProductContent(
    private val selectedTab: MutableState<ProductScreenIndex>,
    private val screen: ConsultProductPriceScreen,
    private val state: SolneVioViewState,
    private val onEvent: (ConsultProductPriceEvent) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    /**
     * Missing models fall back to empty strings, an empty DatasheetModel and an empty
     * EvaluationsByValueModel, so every card can be composed while its data is still null.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Product details summary/full description
        ProductCard(
            title = stringResource(id = R.string.product_details),
            visible = state.ecomProductModel != null,
            description = state.ecomProductModel?.shortDescription.orEmpty(),
            brand = state.ecomProductModel?.fullDescription.orEmpty(),
            expanded = selectedTab.value == ProductScreenIndex.PRODUCT_DETAILS_INDEX,
            onClick = ToggleProductDetails(
                selectedTab,
                screen,
                state,
                onEvent
            ),
            index = ProductScreenIndex.PRODUCT_DETAILS_INDEX
        )

        // Product datasheet
        ProductCard(
            title = stringResource(R.string.datasheet),
            visible = state.ecomProductModel != null,
            expanded = selectedTab.value == ProductScreenIndex.DATASHEET_INDEX,
            onClick = ToggleDatasheet(
                selectedTab,
                screen,
                state,
                onEvent
            ),
            index = ProductScreenIndex.DATASHEET_INDEX,
            datasheet = state.ecomProductModel?.datasheetModel ?: DatasheetModel()
        )

        // Product assessments
        // The assessments section shows the total as its title and the average as its subtitle.
        ProductCard(
            title = stringResource(R.string.assessments),
            visible = state.assessmentModel != null,
            expanded = selectedTab.value == ProductScreenIndex.ASSESSMENT_INDEX,
            onClick = ToggleAssessment(
                selectedTab,
                screen,
                state,
                onEvent
            ),
            index = ProductScreenIndex.ASSESSMENT_INDEX,
            imageUrl = state.assessmentModel?.totalRatings?.toString().orEmpty(),
            summary = state.assessmentModel?.mediaRatings?.toString().orEmpty(),
            evaluations = state.assessmentModel?.evaluationsByValue
                ?: EvaluationsByValueModel(),
            attributes = state.assessmentModel?.analyzes.orEmpty()
        )

        // Leaves 16dp of space below the last card at the end of the list item.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
