/*
 * Implements ProfileApi by turning each method into a cold Flow that, when collected, sends one
 * ClientManagementWebService request through the injected RequestExecutor and emits exactly one
 * value. Caller models are copied field by field into request objects, and the response is copied
 * back into a model. Nothing is sent when the Flow is created; each new collection sends the
 * request again. The runner comes from Koin, so a RequestExecutor definition must be registered
 * before any flow is collected.
 */
package account.address

import app.api.model.UpdatePhoneNumberRequest
import app.api.model.UpdateProfessionalDataRequest
import app.auth.RequestExecutor
import app.home.model.LoggedUserModel
import app.messagecenter.NotificationSettingsModel
import app.model2.GenericDataModel
import app.model.update.UpdatePersonDataResponse
import app.model.update.UpdatePhoneNumberModel
import app.model.update.UpdateProfessionDataModel
import app.service.ProfileApi
import app.usecase.ObserveItemUseCase
import app.format.DateUtils
import app.account.usecase.AccountEmailUseCase
import app.email.RegisterEmailRequest
import app.userdata.BasicDataModel
import app.userdata.UserAddressModel
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.userdata.UserModel
import address2.ChangeAddressRequest
import address3.ChangeAddressModel
import data.register.RegisterEmailModel
import notification2.PutSettingsNotificationRequest
import br.com.garnovel.data_remote.service.ClientManagementWebService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import org.koin.core.component.inject

internal class ClientRepositoryImpl(private val service: ClientManagementWebService) : ProfileApi, KoinComponent {

    /**
     * Koin's inject is lazy, so the executor is looked up on first use inside a collected flow,
     * not when the repository is built.
     */
    private val runner: RequestExecutor by inject()

    override fun updateProfile(
        model: ChangeAddressModel,
    ): Flow<Unit> {
        return flow {
            runner.execute {
                // The address fields are passed by position, so their order must match the
                // ChangeAddressRequest constructor. Swapping two String fields there would still
                // compile and send wrong data.
                service.postChangeClientAddress(
                    ChangeAddressRequest(
                        model.neighborhood,
                        model.address,
                        model.number,
                        model.complement,
                        model.cep,
                        model.makeDefault,
                        model.addressNickname,
                        model.city,
                        model.stateUf,
                        model.state,

                    )
                )
            }

            // Unit is emitted only after runner.execute returns, so a collector sees completion
            // only once the request has finished.
            emit(Unit)
        }
    }

    override fun checkAccess(params: ObserveItemUseCase.Params): Flow<Boolean> {
        return flow {
            // The executor's result is emitted as is, and it must be a Boolean to fit
            // Flow<Boolean>. The request carries params.id and params.enable unchanged.
            emit(runner.execute {
                service.putNotificationSettings(PutSettingsNotificationRequest(params.id, params.enable))
            })
        }
    }

    override fun loadGroups(): Flow<List<NotificationSettingsModel>> {
        return flow {
            // Each settings entry becomes one NotificationSettingsModel, and toList turns the
            // mapped result into a List. An empty response still emits an empty list.
            val response = runner.execute {
                service.getNotificationSettings()
            }.map { data ->
                NotificationSettingsModel(
                    data.contactOptionId,
                    data.dateOptIn,
                    data.dateOptOut,
                    data.enable
                )
            }.toList()
            emit(response)
        }
    }

    override fun loadPlans(): Flow<LoggedUserModel> {
        return flow {
            val response = runner.execute {
                service.getFetchLoggedPerson()
            }
            // The fields are passed by position, so a reordered LoggedUserModel constructor would
            // silently swap values of the same type, such as cpf and email.
            emit(LoggedUserModel(
                response.customerId,
                response.userId,
                response.ecommerceId,
                response.cpf,
                response.userName,
                response.address,
                response.numberPhone,
                response.zipcode,
                response.email
            ))
        }
    }

    override fun loadUsage(params: AccountEmailUseCase.Params): Flow<RegisterEmailModel> {
        return flow {
            // The endpoint path is chosen per call. With isRegisterUpdate false the plain path is
            // used, and with true the v2 path is used. The same request body goes to both.
            val baseUrl = if (!params.isRegisterUpdate)
                "DadosPessoa/CadastrarEmail"
            else "DadosPessoa/v2/CadastrarEmail"

            val data =
                runner.execute {
                    service.registerEmail(
                        baseUrl,
                        RegisterEmailRequest(
                            email = params.email,
                            isPrincipal = params.isPrincipal,
                            guidBiometric = if (!params.guidBiometric.isNullOrEmpty()) params.guidBiometric else null
                        )
                    )
                }
            emit(
                RegisterEmailModel(
                    guidClient = data.guidClient,
                    success = data.success,
                    message = data.message
                )
            )
        }
    }

    override fun loadLimits(
        model: UpdateProfessionDataModel,
    ): Flow<UpdatePersonDataResponse> {
        return flow {
            // Only the four profession fields are sent. The response's guid, success and message
            // are copied into the emitted UpdatePersonDataResponse.
            val data = runner.execute {
                service.updateProfessionalData(
                    UpdateProfessionalDataRequest(
                        guidProfession = model.guidProfession,
                        income = model.income,
                        guidIncomeSource = model.guidIncomeSource,
                        guidSchooling = model.guidSchooling
                    )
                )
            }

            emit(
                UpdatePersonDataResponse(
                    guid = data.guid,
                    success = data.success,
                    message = data.message
                )
            )
        }
    }

    override fun loadSummary(): Flow<UserModel> {
        return flow {
            val response = runner.execute {
                service.getSimplifiedUserData()
            }

            // The model always uses the CARD_REQUEST_ADAPTED flow and an empty cpf, because the
            // simplified response supplies no cpf here. Nullable name and address fields fall back
            // to an empty string. Email and cellphone are passed through without a fallback.
            emit(
                UserModel(
                    flow = UserFlow.CARD_REQUEST_ADAPTED,
                    userData = UserDataModel(
                        cpf = "",
                        basicData = BasicDataModel(
                            fullName = response.name ?: "",
                            birthday = response.birthday?.run {
                                // A present birthday is parsed by DateUtils and reformatted as
                                // two-digit day, two-digit month and four-digit year, separated by
                                // slashes. A null birthday becomes an empty string.
                                DateUtils.format(DateUtils.parse(this), "dd/MM/yyyy")
                            } ?: "",
                            email = response.email
                        ),
                        phoneNumber = GenericDataModel(
                            value = response.cellphone
                        ),
                        address = UserAddressModel(
                            cep = response.cep ?: "",
                            address = response.address ?: "",
                            state = response.state ?: "",
                            city = response.city ?: "",
                            neighborhood = response.neighborhood ?: "",
                            number = response.number ?: "",
                            complement = response.complement ?: "",
                            addressGuid = response.guidCep ?: ""
                        )
                    )
                )
            )
        }
    }

    override fun loadQuota(model: UpdatePhoneNumberModel, useV2: Boolean): Flow<UpdatePersonDataResponse> {
        return flow {
            // useV2 selects the versioned phone endpoint. The request body is the same in both
            // cases.
            val baseUrl = if (!useV2)
                "DadosPessoa/AlterarTelefone"
            else "DadosPessoa/v2/AlterarTelefone"
            val response = runner.execute {
                service.updatePhoneNumber(baseUrl, UpdatePhoneNumberRequest(
                    guidSms = model.guidSms,
                    guidBiometrics = model.guidBiometrics,
                    phoneNumber = model.phoneNumber,
                    phoneNumberDDD = model.phoneNumberDDD,
                    isConfirmed = model.isConfirmed
                ))
            }

            // The result is mapped exactly as in loadLimits, so both phone and professional
            // updates give callers the same response type.
            emit(
                UpdatePersonDataResponse(
                    guid = response.guid,
                    message = response.message,
                    success = response.success
                )
            )
        }
    }
}
