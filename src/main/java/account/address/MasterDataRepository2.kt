/*
 * Wraps master-data web service calls as cold flows of app models. Each method sends its request
 * through the lazily injected RequestExecutor inside a `flow` builder, so nothing is requested
 * until the flow is collected, and each new collection repeats the call. The result, which may be
 * null, is mapped and emitted as one value. The executor and web service are the only shared
 * state.
 */
package account.address

import app.auth.RequestExecutor
import app.faq.mapper.FaqMapper
import app.format.capitalize
import app.model2.GenericDataModel
import app.serviceavailability.ServiceAvailabilityDataModel
import app.serviceavailability.ServiceStatus
import app.service.MediaApi
import br.com.garnovel.data_remote.service.MasterDataWebService
import income.SalaryDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.income.SalaryDataMapper
import app.koin.KoinComponent
import app.koin.KoinScopeComponent
import profession.ProfessionSearchRequest
import stores.StoresMapsDataModel
import terms.TermsModel
import org.koin.core.component.inject

class MasterDataRepository2(
    private val webService: MasterDataWebService
) : MediaApi, KoinComponent {

    // Resolved from the component's own scope if it has one, else from the root scope
    private val serviceLazy: RequestExecutor by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * The executor's result goes straight to SalaryDataMapper, so any null handling is left to
     * that mapper.
     */
    override fun listAlbums(): Flow<List<SalaryDataModel>> = flow {
        emit(
            SalaryDataMapper.map(
                serviceLazy
                    .execute { webService.getSalaryRange() }
            )
        )
    }

    override fun loadPlayer(): Flow<ServiceAvailabilityDataModel> = flow {
        val data = serviceLazy.execute { webService.getServiceAvailability() }
        // Each field's code is matched against ServiceStatus.code after toInt(). A code no entry
        // matches becomes INACTIVE, while a null field or a null response leaves that field null.
        emit(
            ServiceAvailabilityDataModel(
                pixPayment = data?.pixPayment?.let { pixPayment ->
                    ServiceStatus.values().find { it.code == pixPayment.toInt() } ?: ServiceStatus.INACTIVE
                },
                qrCodePayment = data?.qrCodePayment?.let { qrCodePayment ->
                    ServiceStatus.values().find { it.code == qrCodePayment.toInt() } ?: ServiceStatus.INACTIVE
                },
                maintenance = data?.maintenance?.let { maintenance ->
                    ServiceStatus.values().find { it.code == maintenance.toInt() } ?: ServiceStatus.INACTIVE
                }
            )
        )
    }

    override fun listTracks() = flow<List<GenericDataModel>> {
        val data = serviceLazy.execute { webService.getExpirationDates() }
        val paymentDays: MutableList<GenericDataModel> = mutableListOf()
        // A null response gives an empty list instead of an error. Each entry keeps its guid and
        // carries its date as text.
        data?.forEach {
            paymentDays.add(
                GenericDataModel(
                    value = it.date.toString(),
                    guid = it.guid
                )
            )
        }
        // toList() emits a read-only copy, so the builder list can't be changed through the
        // emitted value.
        emit(paymentDays.toList())
    }

    override fun listArtists(policy: Int) = flow<List<TermsModel>> {
        val data = serviceLazy.execute { webService.getTermsPolicy(policy) }
        // Terms for the given policy number are mapped by FaqMapper.mapQuestions, which receives
        // the raw result even when it is null.
        emit(FaqMapper.mapQuestions(data))
    }

    override fun listGenres() = flow<List<StoresMapsDataModel>> {
        val data = serviceLazy.execute { webService.getStoresMaps() }
        val stores: MutableList<StoresMapsDataModel> = mutableListOf()
        data?.forEach {
            stores.add(
                StoresMapsDataModel(
                    name = it.name,
                    latitude = it.latitude,
                    longitude = it.longitude,
                    phone = it.phone,
                    address = it.address,
                    code = it.code
                )
            )
        }
        // Unlike the other list methods, this emits the MutableList itself rather than a read-only
        // copy.
        emit(stores)
    }

    override fun listPlaylists(code: Int, description: String) = flow<List<GenericDataModel>> {
        // The code and description are sent in the body of a POST search request.
        val data = serviceLazy.execute {
            webService.postSearchProfession(
                ProfessionSearchRequest(
                    code = code,
                    description = description
                )
            )
        }
        val profession: MutableList<GenericDataModel> = mutableListOf()
        data?.forEach {
            profession.add(
                GenericDataModel(
                    value = it.name?.capitalize(),
                    guid = it.guid
                )
            )
        }
        emit(profession.toList())
    }
}
