package app.repository

import kotlinx.coroutines.flow.Flow

import resend.ResendUseCase
import app.sendrequest2.SendRequestUseCase
import app.sendrequest.SendRequestDataResponseModel

/**
 * Both calls emit the same response model from different param types.
 */
interface AdSource {
    fun getPublicity(loginPost: ResendUseCase.ResendParam): Flow<SendRequestDataResponseModel>

    fun getSponsor(availableLogins: SendRequestUseCase.Param): Flow<SendRequestDataResponseModel>
}
