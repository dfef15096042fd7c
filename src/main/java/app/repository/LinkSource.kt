/*
 * Provides a base link as a String flow, plus four calls that each take a different Params type
 * and emit GenericDataModel.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

import app.model2.GenericDataModel
import digitization.UploadImageWithJwt
import digitization.UploadImage
import digitization.SubmitDigitizationResult
import digitization.UploadDocument

interface LinkSource {
    fun getBaseLink(): Flow<String>

    /**
     * observeLinks through observeLinkTargets share the GenericDataModel result, so callers tell
     * them apart only by the Params type passed.
     */
    fun observeLinks(params: UploadImageWithJwt.Params): Flow<GenericDataModel>

    fun observeLinkGroups(params: UploadImage.Params): Flow<GenericDataModel>

    fun observeLinkItems(params: SubmitDigitizationResult.Params): Flow<GenericDataModel>

    fun observeLinkTargets(params: UploadDocument.Params): Flow<GenericDataModel>
}
