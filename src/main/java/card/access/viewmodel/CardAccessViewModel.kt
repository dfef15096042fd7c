package card.access.viewmodel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.ResourceDelegates
import app.fragments.postException
import app.fragments.postSuccess
import app.home.Resource
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.GetRequestStatusUseCase
import app.onboarding.UpdateStatusUseCase2
import app.userdata.StatusRequestModel
import app.userdata.UserFlow
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import usecase3.ObserveDataUseCase

class CardAccessViewModel : ViewModel(), KoinComponent {

    /**
     * Koin resolves each use case lazily on first access, passing viewModelScope as its parameter.
     */
    val accountUseCase: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    val cardStatusUseCase: DeleteUserUseCase by inject { parametersOf(viewModelScope) }
    val billingUseCase: ObserveDataUseCase by inject { parametersOf(viewModelScope) }
    val statusUseCase: UpdateStatusUseCase2 by inject { parametersOf(viewModelScope) }
    val pageUseCase: GetRequestStatusUseCase by inject { parametersOf(viewModelScope) }
    val results: MutableState<Resource<Unit>> by ResourceDelegates.getInitialStateDelegate()
    val errorState: MutableState<Resource<StatusRequestModel>> by ResourceDelegates.getInitialStateDelegate()
    fun loadAccount() {
        // Started without callbacks and not chained to the account flow below, so results never
        // reflects billing.
        billingUseCase.execute()
        accountUseCase.execute(
            onSuccess = { user ->
                cardStatusUseCase.execute(DeleteUserUseCase.Params(user), onError = {
                    pageUseCase.execute(GetRequestStatusUseCase.Params(Unit), onError = {
                        results.postException(it)
                    }, onSuccess = {
                        statusUseCase.execute(UpdateStatusUseCase2.Params(it), onError = {
                            results.postException(it)
                        }, onSuccess = {
                            results.postSuccess(Unit)
                        })
                    })
                }, onSuccess = {
                    results.postSuccess(Unit)
                })
            }, params = GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, true)
        )
    }

}
