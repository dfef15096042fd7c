/*
 * Loads the brands offered for an order and payment id and turns the nullable response into a list
 * of TalvaLiaBrandModel. Each collection sends a new request through the repository's executor and
 * emits one mapped list.
 */
package account.address

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.talvalia.TalvaLiaBrandModel
import app.talvalia.TalvaLiaCompanyModel

class PaymentMethodsFlow(
    private val repository: PaymentRepository,
    private val idOrder: String,
    private val idPayment: Int
) : Flow<List<TalvaLiaBrandModel>> {

    override suspend fun collect(collector: FlowCollector<List<TalvaLiaBrandModel>>) {
        val executor = repository.service
        val response = executor.execute {
            repository.webService.getTalvaLia(idOrder, idPayment)
        }

        // Missing brand text becomes an empty string and a missing favorite flag becomes false.
        // Each company keeps only its corporate name, which defaults to empty, and a missing
        // company list becomes an empty list.
        val talvaLiaData = response.orEmpty().map { brandResponse ->
            TalvaLiaBrandModel(
                idBrand = brandResponse.idBrand ?: "",
                name = brandResponse.name ?: "",
                logo = brandResponse.logo ?: "",
                companies = brandResponse.companies?.map { company ->
                    TalvaLiaCompanyModel(company.corporateName ?: "")
                } ?: emptyList(),
                favorite = brandResponse.favorite ?: false,
                urlDetails = brandResponse.urlDetails ?: ""
            )
        }
        // Emits one list per collection, which is empty when the response has no brands or is
        // missing.
        collector.emit(talvaLiaData)
    }
}
