/*
 * Builds the flow of nearby branches for one address and page by passing the page first and the
 * address second to the repository's loadCoupon. The scope is only handed on to the
 * CoroutineUseCase base.
 */
package address

import app.repository.CouponSource
import app.usecase5.CoroutineUseCase
import branch.NearbyBranchesModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class FetchAddressPageUseCase(
    scope: CoroutineScope,
    internal val repository: CouponSource
) : CoroutineUseCase<NearbyBranchesModel, FetchAddressPageUseCase.Params>(scope) {

    /**
     * Null params throw NameRequiredError before the page of nearby branches is loaded.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFlow(params: Params?): Flow<NearbyBranchesModel> =
        (params ?: throw NameRequiredError()).let { required ->
            repository.loadCoupon(required.page, required.address) as Flow<NearbyBranchesModel>
        }

    /**
     * Page defaults to 1, so a caller that gives only an address asks for the first page.
     */
    data class Params(
        val address: String,
        val page: Int = 1
    )
}
