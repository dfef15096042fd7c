/*
 * Use case whose flow is the repository's observeCoupons2 stream of ProfessionalCategoryModel
 * lists. It needs no parameters.
 */
package app.catalog

import app.repository.CouponSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import app.model.professional.ProfessionalCategoryModel

class ObserveItemsUseCase(
    scope: CoroutineScope,
    private val repository: CouponSource
) : CoroutineUseCase<List<ProfessionalCategoryModel>, Unit>(scope) {
    override fun createFlow(params: Unit?) = repository.observeCoupons2()
}
