package account.address

import app.auth.RequestExecutor
import app.service.DeviceApi
import app.status.ProcessStatus
import br.com.garnovel.data_remote.service.SolicitationWebService
import data.search.SearchSituationDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.koin.KoinComponent
import org.koin.core.component.inject
import solicitation.SolicitationStepsDataModel
import solicitation2.SolicitationStepsDataRequest

class SolicitationRepositoryImpl(
    private val webService: SolicitationWebService
) : DeviceApi, KoinComponent {

    private val runner: RequestExecutor by inject()

    /**
     * Cold flow: each collection sends the steps again and emits whatever saveSolicitationSteps
     * returns.
     */
    override fun isPaired(model: SolicitationStepsDataModel): Flow<Boolean> = flow {
        val response = runner.execute {
            // Step 0 means no step yet, so the step is sent as null rather than as 0.
            val idSolicitationSteps = if (model.step != 0) model.step else null
            val request = SolicitationStepsDataRequest(
                step = idSolicitationSteps,
                name = model.name,
                phoneDdd = model.phoneDDD,
                phone = model.phone,
                email = model.email,
                idResponsys = model.idResponsys
            )
            webService.saveSolicitationSteps(request)
        }
        // A missing answer counts as not saved.
        emit(response ?: false)
    }

    /**
     * cpfHash is passed to the service unchanged.
     */
    override fun getDevice(cpfHash: Int): Flow<SearchSituationDataModel> = flow {
        val response = runner.execute {
            webService.getSearchSituation(cpfHash)
        }
        // A missing situation code falls back to 3; an unknown code maps to ERRO
        val statusCode = response?.situationCode ?: 3
        // If several statuses share a code, the first in declaration order wins.
        val processStatus = ProcessStatus.values().find { it.code == statusCode } ?: ProcessStatus.ERRO

        emit(SearchSituationDataModel(processStatus, response?.name ?: "", response?.id ?: 0L))

    }
}
