/*
 * Holds the plans, user and selected-plan state for a screen, plus two use cases that Koin injects
 * with viewModelScope passed as a parameter. Handlers such as PlansUpdateHandler and
 * ErrorStateHandler write into plansState through getPlansState.
 */
package app.viewmodel3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.usecase.LoadAllUseCase
import app.fragments.ResourceDelegates
import app.home.Resource
import app.onboarding.GetRegisterFlowUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import seltador.SeltaDorAvailablePlansModel
import seltador.SeltaDorPlanType

class PlansViewModel : ViewModel(), KoinComponent {
    /**
     * Koin's inject is lazy, so each use case is created, and viewModelScope read, on first
     * access.
     */
    val userInfoLazy: LoadAllUseCase by inject { parametersOf(viewModelScope) }
    val accountServiceLazy: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    @JvmField
    val plansState = ResourceDelegates.initialStateDelegate<List<SeltaDorAvailablePlansModel>>()
    val userState = ResourceDelegates.initialStateDelegate<Any>()
    /**
     * Starts at NO_PLAN rather than null, though the type still allows null.
     */
    val planState: MutableState<SeltaDorPlanType?> = mutableStateOf(
        SeltaDorPlanType.NO_PLAN
    )

    /**
     * Hands out the state behind the plansState delegate so that handlers can post a success or an
     * exception into it.
     */
    fun getPlansState(): MutableState<Resource<List<SeltaDorAvailablePlansModel>>> {
        return plansState.value
    }
}
