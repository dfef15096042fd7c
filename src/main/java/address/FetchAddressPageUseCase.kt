package address

import app.repository.CouponSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import payment.error.NameRequiredError

class FetchAddressPageUseCase(
    scope: CoroutineScope,
    private val repository: CouponSource
) : CoroutineUseCase<CouponBaseModel?, FetchAddressPageUseCase.Params>(scope) {

    /**
     * Null params throw NameRequiredError before the coupon is loaded.
     */
    override fun createFlow(params: Params?) =
        (params ?: throw NameRequiredError()).let { required ->
            repository.loadCoupon(required.page, required.address)
        }

    /**
     * Paging here starts from 1, while FetchPurchasesUseCase defaults to page 0.
     */
    data class Params(
        val address: String,
        val page: Int = 1
    )
}
