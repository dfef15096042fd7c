/*
 * Adapts user and account web calls to PermissionApi as cold flows that each emit one value. Every
 * method builds a request from its use-case params, runs the web call through the lazily resolved
 * RequestExecutor, then maps the result to a Boolean, String, Int or model. Most substitute a
 * default when the executor yields null. The executor is the only state the methods share, and
 * they need no particular call order.
 */
package account.address

import account.CreateMyAccountRequest
import api.dto2.AddNewDeviceRequest
import api.password.DigitalPasswordRequest
import api.password.RedefineDigitalPasswordRequest
import version.MinVersionRequest
import user.usecase.LoadUserStatementUseCase.UserParams
import app.auth.RequestExecutor
import app.auth.createFilePart
import app.ecommerce.EcommerceRequest
import app.format.DateUtils
import app.format.removeNonDigits
import app.onboarding.ChangeBiometryUseCase
import app.onboarding.ChangePasswordUseCase
import app.onboarding.RegisterDeviceUseCase.DeviceParams
import app.onboarding.RedefineDigitalPasswordUseCase.ChangePasswordParams
import app.onboarding.UploadImageUseCase
import app.onboarding.ValidateDeviceUseCase
import app.registration.model.RegistrationAddressData
import app.registration.model.RegistrationBasicData
import app.registration.model.RegistrationData
import app.registration.model.RegistrationEmailData
import app.registration.model.RegistrationPhoneData
import app.service.PermissionApi
import app.userdata.ProfilePictureModel
import br.com.garnovel.data_remote.service.UserWebService
import email.SendEmailModel
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import org.koin.core.component.get

class UserRepositoryImpl(val webService: UserWebService) :
    PermissionApi,
    KoinComponent {

    /**
     * The synchronized lazy delegate defers the Koin lookup until a flow first runs, so building
     * the repository does not need Koin to be ready. It also ensures only one executor is resolved
     * when flows start on several threads at once.
     */
    private val dataSource: RequestExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<RequestExecutor>()
    }

    /**
     * The request is built inside the flow, so nothing is sent until collection, and each
     * collection sends it again. A missing answer counts as false, here and in the other
     * Boolean flows.
     */
    override fun grant(params: UserParams) = flow {
        emit(dataSource.execute {
            val user = params.user
            val userData = user.userData
            val basicData = userData.basicData
            val userAddress = userData.address

            // Area code is the first two digits, the cellphone the last nine
            val phone = userData.phoneNumber.value
            // For example, "(11) 98765-4321" gives the digits "11987654321", so ddd is "11" and
            // cellphone is "987654321". A null phone makes both "".
            val ddd = phone?.removeNonDigits()?.take(2) ?: ""
            val cellphone = phone?.removeNonDigits()?.takeLast(9) ?: ""

            // Empty name, birthday and complement become null. A null email becomes "" instead.
            // The birthday is parsed and rewritten in the first pattern of DateUtils.FORMAT.
            val createAccountRequest = CreateMyAccountRequest(
                cpf = userData.cpf,
                name = basicData.fullName.takeIf { it.isNotEmpty() },
                password = userData.renraVo,
                birthDate = basicData.birthday.takeIf { it.isNotEmpty() }
                    ?.let { DateUtils.format(DateUtils.parse(it), DateUtils.FORMAT.first()) },
                dddCellphone = ddd,
                cellphone = cellphone,
                email = basicData.email.orEmpty(),
                cep = userAddress.cep,
                address = userAddress.address,
                neighborhood = userAddress.neighborhood,
                number = userAddress.number,
                complement = userAddress.complement?.takeIf { it.isNotEmpty() }
            )

            webService.createAccount(createAccountRequest)
        } ?: false)
    }

    override fun listRoles() = flow {
        // The model is emitted even without a response, then holding an empty guid and an empty
        // email.
        val response = dataSource.execute { webService.postEcommercePassword() }
        val guid = response?.guid.orEmpty()
        val email = response?.contact.orEmpty()
        emit(SendEmailModel(guid, email))
    }

    override fun revoke(params: ValidateDeviceUseCase.Params) = flow {
        emit(dataSource.execute {
            // A null identifier is sent as "".
            val parametros = AddNewDeviceRequest(
                guidValidation = params.guidValidation,
                typeValidation = params.typeValidation,
                identifier = params.identifier.orEmpty(),
                modelDevice = params.deviceModel
            )
            webService.addNewDevice(parametros)
        } ?: false)
    }

    override fun canEdit() = flow {
        // Emits the result of the delete-picture call, or false.
        emit(dataSource.execute { webService.deleteProfilePicture() } ?: false)
    }

    override fun canView() = flow {
        // Emits the result of the delete-account call, or false.
        emit(dataSource.execute { webService.deleteAccount() } ?: false)
    }

    override fun checkAccess(params: UploadImageUseCase.Params) = flow {
        emit(dataSource.execute {
            // With no image file the part is null, and updateProfilePicture receives null.
            // Otherwise the file is sent under the part name "Foto".
            val part = params.imageFile?.let { it.createFilePart("Foto") }
            webService.updateProfilePicture(part)
        } ?: false)
    }

    override fun getScope(params: ChangePasswordUseCase.Params) = flow {
        // A missing answer reads as "".
        emit(dataSource.execute {
            // The biometry validation guid is left at its default
            val parametros = DigitalPasswordRequest(
                novaSenha = params.newPassword,
                identifier = params.identifier,
                deviceModel = params.model,
                senhaDigitalAtual = params.currentPassword
            )
            webService.updateRenraVo(parametros)
        } ?: "")
    }

    override fun hasRole(params: ChangeBiometryUseCase.BiometryParams) = flow {
        emit(dataSource.execute {
            // The current password is left at its default
            val parametros = DigitalPasswordRequest(
                guidValidationBiometry = params.guidBiometryFacial,
                novaSenha = params.newPassword,
                identifier = params.identifier,
                deviceModel = params.model
            )
            // Unlike getScope, this goes to registerRenraVo and carries the facial biometry guid.
            webService.registerRenraVo(parametros)
        } ?: false)
    }

    override fun countGrants(params: DeviceParams) = flow {
        val response = dataSource.execute {
            val request = MinVersionRequest(
                deviceId = params.deviceId,
                deviceName = params.deviceName
            )
            webService.postMinVersionApp(request)
        }
        // A missing response or missing minVersion is emitted as 0.
        val minVersion = response?.minVersion ?: 0
        emit(minVersion)
    }

    override fun isAllowed(params: ChangePasswordParams) = flow {
        // This flow has no fallback, so it emits null whenever the executor yields null.
        emit(dataSource.execute {
            val request = RedefineDigitalPasswordRequest(
                guidValidation = params.guidValidation,
                identifier = params.identifier,
                deviceModel = params.deviceModel,
                novaSenha = params.newPassword,
                typeValidation = params.typeValidation
            )
            webService.redefineRenraVo(request)
        })
    }

    override fun listPolicies() = flow {
        val response = dataSource.execute { webService.getProfilePicture() }
        // Emits ProfilePictureModel with the image URL, or with "" when there is no response.
        val imageUrl = response?.imageUrl.orEmpty()
        emit(ProfilePictureModel(imageUrl))
    }

    override fun getPolicy() = flow {
        val response = dataSource.execute { webService.getRegistrationData() }
        // Each section stays null when the response or that section is missing. isPhoneConfirmed
        // is true only for the value 1, so 0, 2 or null all give false. The change-phone fields
        // always start at false or "".
        val phoneData = response?.phoneData?.let { phoneData ->
            RegistrationPhoneData(
                phone = phoneData.phone.orEmpty(),
                isPhoneConfirmed = phoneData.isPhoneConfirmed == 1,
                hasChangedPhone = false,
                newPhone = "",
                guidSms = ""
            )
        }

        // A null email becomes "", and a null confirmation flag becomes false.
        val emailData = response?.emailData?.let { emailData ->
            RegistrationEmailData(
                email = emailData.email ?: "",
                isEmailConfirmed = emailData.isEmailConfirmed ?: false
            )

        }

        // Every null address field becomes "", so the model never holds nulls here.
        val addressData = response?.addressData?.let { address ->
            RegistrationAddressData(
                neighborhood = address.neighborhood.orEmpty(),
                address = address.address.orEmpty(),
                number = address.number.orEmpty(),
                complement = address.complement.orEmpty(),
                zipCode = address.zipCode.orEmpty()
            )
        }

        // The personal data fields are passed through as they are, without defaults.
        val basicData = response?.personalData?.let { personalData ->
            RegistrationBasicData(
                sendRange = personalData.incomeRange,
                sourceOfIncome = personalData.sourceOfIncome,
                profession = personalData.profession,
                professionGuid = personalData.professionGuid,
                schooling = personalData.schooling
            )
        }

        // ignoreRequest is always false, and the four sections keep their nullability from above.
        emit(
            RegistrationData(
                phoneData,
                emailData,
                addressData,
                basicData,
                ignoreRequest = false
            )
        )
    }

    override fun isMember(password: String) = flow {
        emit(dataSource.execute {
            // The password is only wrapped in EcommerceRequest. The flow emits false when the
            // executor yields null.
            val ecommerceRequest = EcommerceRequest(password = password)
            webService.postVerifyEcommercePassword(ecommerceRequest)
        } ?: false)
    }
}
