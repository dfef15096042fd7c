package app.repository

import kotlinx.coroutines.flow.Flow

import app.model2.GenericDataModel
import digitization.UploadImageWithJwt
import digitization.UploadImage
import digitization.SubmitDigitizationResult
import digitization.UploadDocument

interface LinkSource {
    fun getShippingInfoUrl(params: UploadImageWithJwt.Params): Flow<GenericDataModel>

    fun getShippingInfoByOrderIdUrl(params: UploadImage.Params): Flow<GenericDataModel>

    fun getReverseShippingUrl(params: SubmitDigitizationResult.Params): Flow<GenericDataModel>

    /**
     * Of the four param-taking calls, only this one may emit null.
     */
    fun getPickupEscheatLinkUrl(params: UploadDocument.Params): Flow<GenericDataModel?>

    /**
     * The emitted String may be null.
     */
    fun getPaginationUrl(): Flow<String?>
}
