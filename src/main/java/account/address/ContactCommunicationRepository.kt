/*
 * Exposes contact-verification calls: sending and resending SMS and email codes, checking codes,
 * listing active channels and reading confirmed contact data. Every method builds a cold Flow that
 * makes one CommunicationService call through the injected RequestExecutor and emits a single
 * mapped model. Most calls go through RecordMapper.mapToModel into CommunicationModel. The two
 * code checks, the channel list and the contact lookup build their result models inline. No state
 * is shared between calls except the executor.
 */
package account.address

import app.auth.RequestExecutor
import br.com.garnovel.data_remote.service.CommunicationService
import contact.ContactRequest
import contact.SecurityContactRequest
import api.dto.GuidCodeDto
import app.status2.GuidCode
import guid.GuidCodeRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.mapping.RecordMapper
import app.model.ActiveChannelsModel
import app.model.CheckConfirmedContactModel
import app.model.CommunicationModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import app.service.ContactApi
import app.sms.ValidateCodeSmsModel
import model.validation.ValidateCodeEmailModel

class ContactCommunicationRepository(
    private val webService: CommunicationService,
) : ContactApi, KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so Koin must be started before any returned flow
     * is collected.
     */
    private val requestExecutor: RequestExecutor by inject()

    /**
     * Nothing is sent when this method is called; the request runs when the flow is collected.
     * Each new collection sends the SMS again.
     */
    override fun findByName(contact: String): Flow<CommunicationModel> = flow {
        val response = requestExecutor.execute {
            webService.postSendSms(ContactRequest(contact = contact))
        }
        emit(RecordMapper.mapToModel(response))
    }

    /**
     * The same request body as findByRange, but routed to the email endpoint instead of the SMS
     * one.
     */
    override fun findByPair(contact: String, firstName: String): Flow<CommunicationModel> = flow {
        val response = requestExecutor.execute {
            webService.postSecurityContactSendEmail(
                SecurityContactRequest(
                    contact = contact,
                    firstName = firstName,
                )
            )
        }
        emit(RecordMapper.mapToModel(response))
    }

    override fun findById(guidCode: String): Flow<CommunicationModel> = flow {
        val response = requestExecutor.execute {
            webService.postResendEmail(GuidCodeRequest(guidCode = guidCode))
        }
        emit(RecordMapper.mapToModel(response))
    }

    override fun listAll(): Flow<List<ActiveChannelsModel>> = flow {
        val response = requestExecutor.execute {
            webService.getActiveChannels()
        }
        // Copies only id and option from each returned channel, so the emitted list has one model
        // per channel, in the same order.
        emit(response.map { ActiveChannelsModel(id = it.id, option = it.option) }.toList())
    }

    override fun findByKey(contact: String): Flow<CommunicationModel> = flow {
        val response = requestExecutor.execute {
            webService.postForgotPasswordResendSms(ContactRequest(contact = contact))
        }
        emit(RecordMapper.mapToModel(response))
    }

    override fun findByRange(contact: String, firstName: String): Flow<CommunicationModel> = flow {
        val response = requestExecutor.execute {
            webService.postSecurityContactSendSms(
                SecurityContactRequest(
                    contact = contact,
                    firstName = firstName,
                )
            )
        }
        emit(RecordMapper.mapToModel(response))
    }

    override fun searchNames(guid: String, code: String): Flow<ValidateCodeSmsModel> = flow {
        val response = requestExecutor.execute {
            webService.postValidateCodeSms(GuidCodeDto(guid = guid, code = code))
        }
        // Keeps only the response's statusCode. Any other field in the validation response is
        // dropped.
        emit(ValidateCodeSmsModel(code = response.statusCode))
    }

    override fun findByTag(guidCode: String): Flow<CommunicationModel> = flow {
        val response = requestExecutor.execute {
            webService.postResendSms(GuidCodeRequest(guidCode = guidCode))
        }
        emit(RecordMapper.mapToModel(response))
    }

    override fun findByCode(contact: String): Flow<CommunicationModel> = flow {
        val response = requestExecutor.execute {
            webService.postForgotPasswordResendEmail(ContactRequest(contact = contact))
        }
        emit(RecordMapper.mapToModel(response))
    }

    override fun findMatches(
        guid: String,
        code: String,
    ): Flow<ValidateCodeEmailModel> =
        flow {
            val response = requestExecutor.execute {
                webService.postValidateCodeEmail(GuidCode(guid = guid, code = code))
            }
            // Unlike the SMS check, this also keeps the description, and it stores statusCode
            // under the name confirmation.
            emit(ValidateCodeEmailModel(description = response.description, confirmation = response.statusCode))
        }

    override fun findFirst(): Flow<CommunicationModel> = flow {
        val response = requestExecutor.execute {
            webService.postSendEmail()
        }
        emit(RecordMapper.mapToModel(response))
    }

    override fun findDefault(): Flow<CheckConfirmedContactModel> = flow {
        val response = requestExecutor.execute {
            webService.getCheckConfirmedContact()
        }
        // Every missing field gets a default, so consumers never see null. For example, a response
        // with no secondaryEmail and no hasStoreCard yields an empty string and false.
        emit(
            CheckConfirmedContactModel(
                hasStoreCard = response.hasStoreCard ?: false,
                phone = response.phone ?: "",
                secondaryPhone = response.secondaryPhone ?: "",
                email = response.email ?: "",
                secondaryEmail = response.secondaryEmail ?: ""
            )
        )
    }
}
