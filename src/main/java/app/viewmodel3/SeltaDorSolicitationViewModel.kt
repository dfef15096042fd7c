/*
 * Runs the premium truck solicitation once solicitationParams is set. It queries the register
 * flow, then updates the user through whichever branch the flow callback picks. On the
 * UpdateUserUseCase2 branch, the caller's action is published into actionStates on success and
 * null on failure.
 */
package app.viewmodel3

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.home.Resource
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase
import app.onboarding.UpdateUserUseCase2
import app.userdata.UserFlow
import app.userdata.UserModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import terms.usecase.GetTermsUseCase

class SeltaDorSolicitationViewModel : ViewModel(), KoinComponent {

    internal val solicitationModel by inject<GetRegisterFlowUseCase> { parametersOf(viewModelScope) }
    private val actionModel by inject<UpdateUserUseCase2> { parametersOf(viewModelScope) }
    private val requestModel by inject<UpdateUserUseCase> { parametersOf(viewModelScope) }
    internal val termsAndConditionsUseCase by inject<GetTermsUseCase> { parametersOf(viewModelScope) }

    val solicitationStates: MutableState<Resource<UserModel?>> by initialStateDelegate<UserModel?>()

    /**
     * On the UpdateUserUseCase2 path, a success holding a function means the update worked and the
     * observer should invoke it, while a success holding null marks a failed update.
     */
    val actionStates: MutableState<Resource<(() -> Unit)?>> by initialStateDelegate<(() -> Unit)?>()

    /**
     * Must be assigned before requestSolicitation is called, because while it is null that call
     * returns without doing anything.
     */
    var solicitationParams: UserModel? = null

    // Checks the premium truck flow first, then updates the user through one of the two use cases.
    fun requestSolicitation(action: () -> Unit) {
        solicitationParams?.let { param ->
            solicitationModel.execute(
                GetRegisterFlowUseCase.Params(UserFlow.PREMIUM_TRUCK_SOLICITATION, false),
                ErrorCallbackHandler {
                    // Branch handed to ErrorCallbackHandler: it updates the user with
                    // UpdateUserUseCase and passes the outcome to OnErrorHandler and
                    // OnCompleteAction.
                    requestModel.execute(
                        UpdateUserUseCase.Params(param),
                        OnErrorHandler(this), OnCompleteAction(this, action)
                    )
                }, UserCallbackHandler {
                    // Branch handed to UserCallbackHandler: it updates the user with
                    // UpdateUserUseCase2, after which SolicitationSuccessHandler posts the action
                    // and SolicitationErrorHandler posts null.
                    actionModel.execute(
                        UpdateUserUseCase2.Params(param),
                        SolicitationErrorHandler(this),
                        SolicitationSuccessHandler(this, action)
                    )
                })
        }
    }
}
