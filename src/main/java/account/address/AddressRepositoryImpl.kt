/*
 * Wraps each address call on AccountWebService in a cold Flow that, when collected, runs one
 * request through the injected RequestExecutor and emits the result once. The listing also copies
 * the remote groups into MyAddressDataModel objects and returns them with the response total. The
 * only shared state is the web service and the executor, so each collection sends a new request.
 */
package account.address

import address.api.AddressPutRequest
import address.api.AddressRequest
import app.auth.RequestExecutor
import br.com.garnovel.data_remote.service.AccountWebService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import address.model.MyAddressDataModel
import address.model.MyAddressInfoModel
import address.model.MyAddressModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import app.service.AuthApi

internal class AddressRepositoryImpl(
    val webService: AccountWebService
) : AuthApi, KoinComponent {

    /**
     * Koin resolves this lazily on first access, so the executor is first looked up when a flow is
     * collected, not when the repository is built.
     */
    private val requestExecutor: RequestExecutor by inject()

    override fun loadSession(): Flow<MyAddressModel> {
        return flow {
            // If execute throws, the exception reaches the collector and nothing is emitted.
            val response = requestExecutor.execute { webService.getAddresses() }
            // Maps the remote address groups, and the addresses inside each group, to the model
            val groups = ArrayList<MyAddressDataModel>()
            // An empty response list gives an empty group list, but the response total is still
            // emitted unchanged.
            response.list.forEach { group ->
                val addresses = ArrayList<MyAddressInfoModel>()
                group.addresses.forEach { address ->
                    addresses.add(
                        MyAddressInfoModel(
                            name = address.name,
                            neighbord = address.neighbord,
                            cep = address.cep,
                            city = address.city,
                            adjunct = address.adjunct,
                            isPattern = address.isPattern,
                            region = address.region,
                            idClient = address.idClient,
                            idAddress = address.idAddress,
                            houseNumber = address.houseNumber,
                            street = address.street,
                            initials = address.initials,
                            phoneNumber = address.phoneNumber
                        )
                    )
                }
                // addresses.toList() hands the model a read-only copy, so the model does not share
                // the working ArrayList.
                groups.add(
                    MyAddressDataModel(
                        cpf = group.cpf,
                        email = group.email,
                        addresses = addresses.toList(),
                        id = group.id,
                        name = group.name,
                        lastName = group.lastName
                    )
                )
            }
            // Total comes from the response rather than groups.size, so it can differ from the
            // number of groups emitted.
            emit(MyAddressModel(groups.toList(), response.total))
        }
    }

    override fun isEnabled(idAddress: Int): Flow<Boolean> {
        return flow {
            // Emits the outcome of deleteAddress for the given idAddress.
            emit(requestExecutor.execute { webService.deleteAddress(idAddress) })
        }
    }

    override fun isLocked(idNewAddress: Int): Flow<Boolean> {
        return flow {
            // Emits the outcome of postNewMainAddress, which receives idNewAddress.
            emit(requestExecutor.execute { webService.postNewMainAddress(idNewAddress) })
        }
    }

    override fun register(
        name: String,
        street: String,
        number: String,
        city: String,
        cep: String,
        neighborhood: String,
        region: String,
        initials: String,
        adjunct: String,
        phone: String?
    ): Flow<Boolean> {
        return flow {
            emit(
                requestExecutor.execute {
                    // Arguments are positional, so their order must match the AddressRequest
                    // constructor; a nullable phone is passed through as is.
                    webService.postAddress(
                        AddressRequest(
                            name,
                            street,
                            number,
                            city,
                            cep,
                            neighborhood,
                            region,
                            initials,
                            adjunct,
                            phone
                        )
                    )
                }
            )
        }
    }

    override fun update(
        id: Int,
        name: String,
        street: String,
        number: String,
        city: String,
        cep: String,
        neighborhood: String,
        region: String,
        initials: String,
        adjunct: String,
        phoneNumber: String
    ): Flow<Boolean> {
        return flow {
            emit(
                requestExecutor.execute {
                    // Unlike register, the id comes first and phoneNumber is non-null; the order
                    // must match the AddressPutRequest constructor.
                    webService.putAddress(
                        AddressPutRequest(
                            id,
                            name,
                            street,
                            number,
                            city,
                            cep,
                            neighborhood,
                            region,
                            initials,
                            adjunct,
                            phoneNumber
                        )
                    )
                }
            )
        }
    }
}
