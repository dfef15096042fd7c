/*
 * Wraps card and master-data web service calls behind ItemApi. Each method returns a cold flow
 * that makes its request through the injected runner when collected, then emits one value. Most
 * methods copy response fields into a domain model, while observeLabel and observeFlag emit the
 * result unchanged. The runner is the only state the methods share, and each new collection
 * repeats the request.
 */
package account.address

import app.auth.RequestExecutor
import app.biometry.BiometryAuthUseCase
import app.duedate.ChangeDueDateRequestModel
import app.faq.mapper.FaqMapper
import app.limit.LimitIncreaseRequest
import app.model.request.BiometryPasswordRequest
import app.service.ItemApi
import auth.login.LoginUseCase
import br.com.garnovel.data_remote.service.CardWebService
import br.com.garnovel.data_remote.service.MasterDataWebService
import card.registration.CardRegisterPasswordModel
import card.verification.VerifyCardPasswordRequest
import data.fetch.ReportUseCase
import duedate.ChangeDueDateModel
import duedate.NextDueDatesModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import limit.search.SearchTotalLimitModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import reasons.model.ReasonsModel
import searchlimit.SearchLimitDataModel
import situation.SituationInfo
import verification.VerifyCardPasswordModel

class CardRepository(
    private val cardWebService: CardWebService,
    private val masterDataWebService: MasterDataWebService
) : ItemApi, KoinComponent {

    /**
     * Koin resolves this lazily on first access, so Koin must be started before any flow here is
     * collected. Every request in this class goes through its execute.
     */
    val runner : RequestExecutor by inject()

    // "3" loads the site policy, "2" the type policy, any other type its terms
    override fun observeTags(type: String) = flow {
        // All three branches are passed to FaqMapper.mapQuestions; the site policy response is
        // first wrapped in a one-element list of SituationInfo.
        emit(FaqMapper.mapQuestions(if (type == "3") {
            val site = runner.execute { masterDataWebService.getSitePolicy() }
            listOf(SituationInfo(site))
        } else if (type == "2") {
            // This branch runs only when type is "2", so toInt() yields 2 and cannot throw here.
            runner.execute { masterDataWebService.getTypePolicy(type.toInt()) }
        } else {
            runner.execute { cardWebService.getTerms(type) }
        }))
    }

    override fun observeAccounts() = flow {
        val limits = runner.execute { cardWebService.getSearchLimits() }
        emit(SearchLimitDataModel(
            cpf = limits.cpf,
            availableLimit = limits.availableLimit,
            totalLimit = limits.totalLimit,
            usedLimit = limits.usedLimit
        ))
    }

    override fun observeGroups() = flow {
        val reasonsLimit = runner.execute { cardWebService.getReasonsLimit() }
        val list = arrayListOf<ReasonsModel>()
        // A null response skips the loop, so the flow emits an empty list instead of failing.
        reasonsLimit?.forEach {
            list.add(ReasonsModel(it.code, it.reason))
        }
        // toList() emits a read-only copy, so collectors never see the mutable builder list.
        emit(list.toList())
    }

    override fun observeText(model: ChangeDueDateModel) = flow {
        emit(runner.execute {
            // A null or empty guidBiometry is sent as null, so an empty string never reaches the
            // request.
            cardWebService.putChangeDueDate(
                ChangeDueDateRequestModel(
                    dueDate = model.dueDate,
                    guidBiometry = if (model.guidBiometry.isNullOrEmpty()) null else model.guidBiometry
                )
            )
        })
    }

    override fun observeStatus() = flow {
        val limit = runner.execute { cardWebService.getTotalLimit()}
        // The response's totalLimitValue is exposed under the name totalLimit; cpf is copied as
        // is.
        emit(SearchTotalLimitModel(
            cpf = limit.cpf,
            totalLimit = limit.totalLimitValue
        ))
    }

    override fun observeEntry(simulationCount: Int) = flow {
        // simulationCount is forwarded unchanged as the newDay query value.
        val list = runner.execute {
            cardWebService.getSimulationNextDueDates(newDay = simulationCount)
        }

        emit(NextDueDatesModel(
            nextDueDates = list.nextDueDates,
            oldDueDate = list.oldDueDate
        ))
    }

    override fun observeRecords(params: LoginUseCase.Params) = flow {
        // Only params.password goes into the request; nothing else from the login params is sent.
        val card = runner.execute {
            cardWebService.postVerifyCardPasswordInManagement(
                VerifyCardPasswordRequest(password = params.password)
            )
        }

        emit(VerifyCardPasswordModel(
            situation = card.situation,
            message = card.message
        ))
    }

    override fun observeItems(params: BiometryAuthUseCase.Params) = flow {
        val card = runner.execute {
            cardWebService.postCardChangePassword(
                BiometryPasswordRequest(
                    guidBiometry = params.guidBiometry,
                    password = params.password
                )
            )
        }
        // guid, situation and message are passed by position, so their order must match
        // CardRegisterPasswordModel's constructor.
        emit(CardRegisterPasswordModel(card.guid, card.situation, card.message))
    }

    override fun observeLabel(params: ReportUseCase.Params) = flow {
        val message =  runner.execute {
            cardWebService.postRequestLimitIncrease(
                LimitIncreaseRequest(
                    reasonCode = params.reasonCode,
                    value = params.value
                )
            )
        }
        // The executor's result is emitted as returned, with no mapping to a model.
        emit(message)
    }

    override fun observeFlag() = flow {
        val result = runner.execute {
            cardWebService.getPermissionClient()
        }
        // As with observeLabel, the permission response is emitted without conversion.
        emit(result)
    }
}
