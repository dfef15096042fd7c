/*
 * Declares four send calls. Each takes the Params of a different digitization type and emits a
 * GenericDataModel. lastError emits a String.
 */
package app.service

import app.model2.GenericDataModel
import digitization.SubmitDigitizationResult
import digitization.UploadDocument
import digitization.UploadImage
import digitization.UploadImageWithJwt
import kotlinx.coroutines.flow.Flow

interface MessageApi {
    fun sendAlert(param: SubmitDigitizationResult.Params): Flow<GenericDataModel>

    fun sendReply(param: UploadImage.Params): Flow<GenericDataModel>

    /**
     * Same result type as sendReply, but takes the Params of UploadImageWithJwt rather than
     * UploadImage.
     */
    fun sendMessage(param: UploadImageWithJwt.Params): Flow<GenericDataModel>

    fun sendNotice(param: UploadDocument.Params): Flow<GenericDataModel>

    fun lastError(): Flow<String>
}
