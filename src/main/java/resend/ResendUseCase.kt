/*
 * Forwards a resend request, wrapped in Param, to AdSource.observeAds and returns its response
 * flow. A null params argument throws NameRequiredError.
 */
package resend

import app.repository.AdSource
import app.sendrequest.SendRequestDataResponseModel
import app.resend.ResendRequestModel
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ResendUseCase(
    scope: CoroutineScope,
    private val repository: AdSource
) : CoroutineUseCase<SendRequestDataResponseModel, ResendUseCase.Param>(scope) {

    override fun createFlow(params: ResendUseCase.Param?): Flow<SendRequestDataResponseModel> {
        return params?.let { repository.observeAds(params) } ?: throw NameRequiredError()
    }

    /**
     * The whole Param goes to observeAds, not just the inner ResendRequestModel.
     */
    data class Param(
        val ResendRequest: ResendRequestModel
    )
}
