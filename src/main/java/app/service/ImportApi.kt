/*
 * Declares two imports that take different Param types, from ResendUseCase and SendRequestUseCase.
 * Both emit a SendRequestDataResponseModel, so callers can handle either result the same way.
 */
package app.service

import app.sendrequest.SendRequestDataResponseModel
import app.sendrequest2.SendRequestUseCase
import kotlinx.coroutines.flow.Flow
import resend.ResendUseCase

interface ImportApi {
    fun importFile(param: ResendUseCase.Param): Flow<SendRequestDataResponseModel>
    fun importRecords(param: SendRequestUseCase.Param): Flow<SendRequestDataResponseModel>
}
