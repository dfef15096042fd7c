/*
 * On a product load failure, ends loading, stores a default AssessmentModel and inverts
 * isAssessmentEmpty. The received error is not kept.
 */
package consult.price.actions

import br.com.garnovel.feature_my_account.consult_price.consult_product_price.ConsultProductPriceViewModel
import product.model.AssessmentModel

internal class OnProductLoadErrorAction(
    private val viewModel: ConsultProductPriceViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.setState {
            copy(
                isLoading = false,
                assessmentModel = AssessmentModel(),
                isAssessmentEmpty = !isAssessmentEmpty
            )
        }
    }
}
