/*
 * Click handler for the assessment card: it expands the card, or collapses it when it is already
 * open, and asks the view model for assessments when none are loaded and the empty flag is set.
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

import androidx.compose.runtime.MutableState
import consult.price.actions.SolneVioViewState
import app.product.ProductScreenIndex

class ToggleAssessment(
    private val selectedTab: MutableState<ProductScreenIndex>,
    private val screen: ConsultProductPriceScreen,
    private val state: SolneVioViewState,
    private val onEvent: (ConsultProductPriceEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        selectedTab.value =
            if (selectedTab.value == ProductScreenIndex.ASSESSMENT_INDEX)
                ProductScreenIndex.DONT_EXIST_INDEX
            else ProductScreenIndex.ASSESSMENT_INDEX
        // The fetch also runs on a collapsing click, because this check ignores the new tab value.
        if (state.assessmentModel == null && state.isAssessmentEmpty) {
            onEvent.invoke(
                ConsultProductPriceEvent.GetAssessment(
                    skuCode = state.productDetails?.skuCode.orEmpty()
                )
            )
        }
    }
}
