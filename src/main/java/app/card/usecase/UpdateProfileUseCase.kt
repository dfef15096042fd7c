/*
 * Sends the address, contact and plan details in Params to observeDealRules on the DealSource and
 * returns the resulting HireSeltaDorModel flow.
 */
package app.card.usecase

import app.repository.DealSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import seltador.HireSeltaDorModel

class UpdateProfileUseCase(
    scope: CoroutineScope,
    private val repository: DealSource

) : CoroutineUseCase<HireSeltaDorModel, UpdateProfileUseCase.Params>(scope) {

    data class Params(
        val birthday: String,
        val address: String,
        val number: String,
        val complement: String?,
        val neighborhood: String,
        val phoneCode: String,
        val phone: String,
        val email: String,
        val zipCode: String,
        val planType: Int,
        val idPlanType: Int
    )

    /**
     * Unlike the other DealSource use cases, there is no null check here, so a null params reaches
     * observeDealRules as is.
     */
    override fun createFlow(params: Params?): Flow<HireSeltaDorModel> {
        return repository.observeDealRules(params)
    }
}
