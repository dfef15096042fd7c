/*
 * Wraps digitization web-service calls in cold flows. Each flow runs its request through a lazily
 * resolved RequestExecutor, casts the untyped result to the expected response class, and emits one
 * value. Facial-picture calls map through FacialPictureMapper, the document upload builds a
 * GenericDataModel from URL and guid, and the authentication call emits a key string. Nothing is
 * sent until a flow is collected, and every call shares one executor instance.
 */
package account.address

import app.auth.RequestExecutor
import app.auth.createFilePart
import app.auth.createJsonBody
import app.model.picture.JalneRixResponse
import app.model.picture.FacialPictureResponse
import app.model2.GenericDataModel
import app.service.MessageApi
import auth.AuthenticationOitiResponse
import br.com.garnovel.data_remote.service.DigitizationWebService
import digitization.SubmitDigitizationResult
import digitization.UploadDocument
import digitization.UploadImage
import digitization.UploadImageWithJwt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.FacialPictureMapper
import app.koin.KoinComponent
import org.koin.core.component.get

class DigitizationRepository(
    private val digitizationWebService: DigitizationWebService
) : MessageApi, KoinComponent {

    override fun sendMessage(params: UploadImageWithJwt.Params): Flow<GenericDataModel> {
        return flow {
            val response: Any? = lazyDataSource.value.execute {
                // Environment value fixed at build time; production confirms through the Unico endpoint
                if ("prd" == "prd") {
                    digitizationWebService.postConfirmFacialPictureUnico(
                        params.imageJwt.createJsonBody(),
                        params.imageFile?.let {
                            // When imageFile is null, no file part is built and null is passed in
                            // its place.
                            it.createFilePart("imagem")
                        }
                    )
                } else {
                    digitizationWebService.postValidateFacialPicture(
                        params.name.createJsonBody(),
                        params.imageFile?.let {
                            it.createFilePart("imagem")
                        }
                    )
                }
            }

            // A null or differently typed result makes this cast throw inside the flow, so the
            // failure reaches the collector instead of emitting.
            emit(FacialPictureMapper.map(response as FacialPictureResponse))
        }
    }

    override fun sendReply(params: UploadImage.Params): Flow<GenericDataModel> {
        return flow {
            val response: Any? = lazyDataSource.value.execute {
                // Unlike sendMessage, this always uses the validation endpoint, with the name as
                // its JSON field.
                digitizationWebService.postValidateFacialPicture(
                    params.name.createJsonBody(),
                    params.imageFile?.let { it.createFilePart("imagem") }
                )
            }

            emit(FacialPictureMapper.map(response as FacialPictureResponse))
        }
    }

    override fun sendAlert(params: SubmitDigitizationResult.Params): Flow<GenericDataModel> {
        return flow {
            val response: Any? = lazyDataSource.value.execute {
                digitizationWebService.postConfirmFacialPicture(
                    params.appKey.createJsonBody(),
                    params.isValid.toString().createJsonBody(),
                    params.idCode.toString().createJsonBody(),
                    params.cause.createJsonBody(),
                    params.protocol.createJsonBody(),
                    params.resultScan.createJsonBody()
                )
            }

            emit(FacialPictureMapper.map(response as FacialPictureResponse))
        }
    }

    override fun sendNotice(params: UploadDocument.Params): Flow<GenericDataModel> {
        return flow {
            val response: Any? = lazyDataSource.value.execute {
                digitizationWebService.postValidateJalneRix(
                    params.documentType.toString().createJsonBody(),
                    params.imageFile?.let { it.createFilePart("imagem") }
                )
            }

            val responseNonNull = response as JalneRixResponse
            // Arguments are positional, so the image URL goes first and the guid second.
            emit(GenericDataModel(responseNonNull.imageUrl, responseNonNull.guid))
        }
    }

    override fun lastError(): Flow<String> {
        return flow {
            val response: Any? = lazyDataSource.value.execute {
                digitizationWebService.postAuthenticationOiti()
            }

            // A null key is emitted as an empty string rather than failing the flow.
            emit((response as AuthenticationOitiResponse).key ?: "")
        }
    }

    /**
     * Declared below its users, but it is only read inside flow bodies that run after
     * construction. SYNCHRONIZED makes concurrent first collections resolve the executor from Koin
     * just once.
     */
    private val lazyDataSource: Lazy<RequestExecutor> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<RequestExecutor>()
    }
}
