/*
 * Exposes MessageApi through LinkSource. One override returns a string Flow from lastError. Four
 * others each send one kind of upload params to a different MessageApi send call. All four upload
 * paths share GenericDataModel as their result, so the parameter type alone decides which remote
 * call runs.
 */
package app.data.repository

import app.model2.GenericDataModel
import app.repository.LinkSource
import digitization.SubmitDigitizationResult
import digitization.UploadDocument
import digitization.UploadImage
import digitization.UploadImageWithJwt
import kotlinx.coroutines.flow.Flow
import app.service.MessageApi

class DigitizationRepositoryImpl(
    private val digitizationRemoteDataSource: MessageApi
) : LinkSource {

    override fun getBaseLink(): Flow<String> {
        return digitizationRemoteDataSource.lastError()
    }

    override fun observeLinks(params: UploadImageWithJwt.Params): Flow<GenericDataModel> {
        return digitizationRemoteDataSource.sendMessage(params)
    }

    override fun observeLinkGroups(params: UploadImage.Params): Flow<GenericDataModel> {
        return digitizationRemoteDataSource.sendReply(params)
    }

    override fun observeLinkItems(params: SubmitDigitizationResult.Params): Flow<GenericDataModel> {
        return digitizationRemoteDataSource.sendAlert(params)
    }

    override fun observeLinkTargets(params: UploadDocument.Params): Flow<GenericDataModel> {
        return digitizationRemoteDataSource.sendNotice(params)
    }
}
