/*
 * Handles a loaded assessment by ending loading, storing the model and inverting isAssessmentEmpty
 * relative to its current state value.
 */
package consult.price.actions

import br.com.garnovel.feature_my_account.consult_price.consult_product_price.ConsultProductPriceViewModel
import product.model.AssessmentModel

internal class OnAssessmentLoadedAction(
    private val viewModel: ConsultProductPriceViewModel
) : (AssessmentModel) -> Unit {
    override fun invoke(assessmentModel: AssessmentModel) {
        // The flag is negated, not assigned. From the default true, one call leaves it false, and
        // a second call sets it back to true.
        viewModel.setState {
            copy(
                isLoading = false,
                assessmentModel = assessmentModel,
                isAssessmentEmpty = !isAssessmentEmpty
            )
        }
    }
}
