/*
 * Declares two streams of SendRequestDataResponseModel, one keyed by a ResendParam and one by a
 * SendRequestUseCase.Param.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

import resend.ResendUseCase
import app.sendrequest2.SendRequestUseCase
import app.sendrequest.SendRequestDataResponseModel
import resend.ResendParam

interface AdSource {
    fun observeAds(param: ResendParam) : Flow<SendRequestDataResponseModel>

    fun observeSponsors(params: SendRequestUseCase.Param) : Flow<SendRequestDataResponseModel>
}
