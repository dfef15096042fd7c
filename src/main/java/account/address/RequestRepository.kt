/*
 * Sends request submissions to the remote service and turns each reply into a
 * SendRequestDataResponseModel. Each method builds an API request from its use-case parameter,
 * runs the web call inside the lazily injected RequestExecutor, and emits one model per successful
 * call as a cold Flow. importFile resends an existing request with its images and device.
 * importRecords submits a full personal, contact and address record to either a simplified or a
 * standard endpoint.
 */
package account.address

import api.request.Address
import api.request.Contact
import api.request.Device
import api.request.People
import api.request.PeopleData
import api.request.ResendRequest
import hd.SendRequestDataRequest
import hd.SendRequestDataResponse
import app.auth.RequestExecutor
import app.sendrequest.SendRequestDataResponseModel
import app.sendrequest2.SendRequestUseCase
import br.com.garnovel.data_remote.service.RequestWebService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import app.koin.KoinScopeComponent
import resend.ResendUseCase
import app.service.ImportApi
import org.koin.core.component.inject

class RequestRepository(private val webService: RequestWebService) : ImportApi, KoinComponent {

    // Resolved from the component's own scope when it has one, else from the root scope.
    private val lazyInstance: Lazy<RequestExecutor> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Only the request, biometric guid, images, and device id and model are forwarded, and the
     * device is rebuilt field by field as the API Device type.
     */
    override fun importFile(param: ResendUseCase.Param): Flow<SendRequestDataResponseModel> = flow {
        val model = param.ResendRequest
        val deviceModel = model.device

        // Both methods share one executor, which is created on first use under synchronized
        // initialization.
        val data: SendRequestDataResponse = lazyInstance.value.execute {
            webService.postResendRequest(
                resendRequest = ResendRequest(
                    request = model.request,
                    biometricGuid = model.biometricGuid,
                    images = model.images,
                    device = Device(
                        deviceId = deviceModel.deviceId,
                        model = deviceModel.model
                    )
                )
            )
        }

        val domain = SendRequestDataResponseModel(
            mensagem = data.message,
            idRequest = data.requestId
        )

        emit(domain)
    }

    override fun importRecords(param: SendRequestUseCase.Param): Flow<SendRequestDataResponseModel> = flow {
        val model = param.sendRequest

        val people = model.people
        val peopleData = model.peopleData
        val contact = model.contact
        val addressModel = model.address
        val deviceModel = model.device

        // Each nested domain object is mapped field by field into its API counterpart. The same
        // body goes to either endpoint, so a new field must be added here to reach both.
        val request = SendRequestDataRequest(
            people = People(
                sex = people.sex,
                name = people.name,
                birthDate = people.birthDate,
            ),
            peopleData = PeopleData(
                guidCivilEstate = peopleData.guidCivilEstate,
                guidEducationLevel = peopleData.guidEducationLevel,
                cardPassword = peopleData.cardPassword,
                guidIncomeSource = peopleData.guidIncomeSource,
                guidProfession = peopleData.guidProfession,
                guidSalaryRange = peopleData.guidSalaryRange,
                salaryRangeValue = peopleData.salaryRangeValue
            ),
            contact = Contact(
                email = contact.email,
                guidRequestSecurityContact = contact.guidRequestSecurityContact
            ),
            address = Address(
                cepStreet = addressModel.cepStreet,
                cepNeighborhood = addressModel.cepNeighborhood,
                number = addressModel.number,
                complement = addressModel.complement,
                guidCep = addressModel.guidCep,
            ),
            device = Device(
                deviceId = deviceModel.deviceId,
                model = deviceModel.model
            ),
            hashPasswordDigital = model.hashPasswordDigital,
            guidCardDueDate = model.guidCardDueDate,
            images = model.images
        )

        // isSimplifiedRequest picks the endpoint, and the when over a Boolean covers both values,
        // so no else branch is needed.
        val data: SendRequestDataResponse = lazyInstance.value.execute {
            when (param.isSimplifiedRequest) {
                true -> webService.postSendRequestSimplified(sendRequest = request)
                false -> webService.postSendRequest(sendRequest = request)
            }
        }

        // The reply's message is stored under mensagem and its requestId under idRequest, the same
        // mapping that importFile uses.
        val domain = SendRequestDataResponseModel(
            mensagem = data.message,
            idRequest = data.requestId
        )

        emit(domain)
    }
}
