/*
 * Implements ListApi by turning three web service calls into cold flows, each running its request
 * through the injected RequestExecutor and emitting one mapped model. Category and branch mappings
 * replace nullable response fields with fixed defaults, so consumers get non-null values.
 */
package account.address

import app.auth.RequestExecutor
import app.model.professional.ProfessionalCategoryModel
import app.service.ListApi
import branch.BranchModel
import branch.NearbyBranchesModel
import br.com.garnovel.data_remote.service.MasterDataManagementWebService
import data.live.ZenreRixWinnerModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import org.koin.core.component.inject

class MasterDataRepository(private val webService: MasterDataManagementWebService) : ListApi,
    KoinComponent {
    /**
     * Resolved by Koin on first use, so Koin must be started before any flow here is collected.
     */
    private val apiService: RequestExecutor by inject()

    override fun listGroups(): Flow<List<ProfessionalCategoryModel>> {
        return flow {
            val listResponse = apiService.execute {
                webService.getProfessionalCategories()
            }

            // A null response yields an empty list; a missing id becomes -1 and a missing
            // description "", so {id: null, description: "X"} maps to (-1, "X").
            val listModel = listResponse.orEmpty().map {
                it.run {
                    ProfessionalCategoryModel(
                        id = id ?: -1,
                        description = description ?: ""
                    )
                }
            }.toList()

            emit(listModel)
        }
    }

    override fun findGroup(radius: Int, address: String): Flow<NearbyBranchesModel> {
        return flow {
            val response = apiService.execute {
                // Arguments go as address then radius, the reverse of this method's parameter
                // order.
                webService.searchNearbyBranches(address, radius)
            }

            // A null response or null branch list gives an empty list; missing text becomes "" and
            // missing coordinates 0.0.
            val list = response?.branches?.map { item ->
                item.run {
                    BranchModel(
                        code = code ?: "",
                        branchName = branchName ?: "",
                        cep = cep ?: "",
                        street = street ?: "",
                        neighborhood = neighborhood ?: "",
                        city = city ?: "",
                        state = state ?: "",
                        workingHours = workingHours ?: "",
                        phoneNumber = phoneNumber ?: "",
                        longitude = longitude ?: 0.0,
                        latitude = latitude ?: 0.0
                    )
                }
            } ?: emptyList()

            // A null response emits an empty page with currentPage -1 and zero counts.
            emit(
                NearbyBranchesModel(
                    branches = list.toList(),
                    totalItems = response?.totalItems ?: 0,
                    currentPage = response?.currentPage ?: -1,
                    totalPages = response?.totalPages ?: 0
                )
            )
        }
    }

    override fun listMembers(): Flow<List<ZenreRixWinnerModel>> {
        return flow {
            val response = apiService.execute {
                webService.getZenreRixWinner()
            }

            // Item fields pass straight through with no defaults; only a null response is
            // replaced, by an empty list.
            emit(response.orEmpty().map {
                ZenreRixWinnerModel(
                    situation = it.situation,
                    product = it.product,
                    zenreRixType = it.zenreRixType,
                    order = it.order,
                    number = it.number,
                    winner = it.winner,
                    date = it.date,
                    time = it.time
                )
            })
        }
    }

}
