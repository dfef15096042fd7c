/*
 * Holds two observable states for the account-created screen, both wrapped in Resource: the loaded
 * user account and a Boolean validation result. On construction it asks the register-flow service
 * for the ACCOUNT flow without the logged user. OnErrorHandler receives any failure and
 * OnDataCallback receives the user, and both post into accountState. The address and card-flag
 * services are public so that the callback classes can start validation, and the results of that
 * validation land in validationState. reloadAccount reads accountState, so it only has an effect
 * after the init request has posted data.
 */
package pn

import address4.AddressByCepUseCase
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.home.Resource
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.userdata.UserModel
import cardrequest.CardRequestFlagUseCase
import domain.codes.CodeType
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class AccountCreatedViewModel : ViewModel(), KoinComponent {

    /**
     * Each service is injected lazily, with viewModelScope passed as its Koin parameter.
     */
    private val coreService: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val accountService: UpdateUserUseCase2 by inject { parametersOf(viewModelScope) }
    val validationService: AddressByCepUseCase by inject { parametersOf(viewModelScope) }
    val profileService: CardRequestFlagUseCase by inject { parametersOf(viewModelScope) }

    internal val accountState by initialStateDelegate<UserModel>()
    fun getAccountState(): MutableState<Resource<UserModel>> {
        return accountState
    }
    internal val validationState by initialStateDelegate<Boolean>()

     fun getValidationState(): MutableState<Resource<Boolean>> {
        return validationState
    }

    /**
     * Runs once per ViewModel instance, and the callbacks it passes keep this instance in order to
     * write to accountState.
     */
    init {
        coreService.execute(
            GetRegisterFlowUseCase.Params(flow = UserFlow.ACCOUNT, shouldGetLoggedUser = false),
            OnErrorHandler(
                this),
            OnDataCallback(this))
    }

    companion object {
        /**
         * This does nothing until account data is loaded. Otherwise it sends a fresh UserModel
         * carrying only the loaded cpf and userSituation SCU. No callbacks are passed, so its
         * outcome is not observed here.
         */
        fun reloadAccount(viewModel: AccountCreatedViewModel) {
            val userModel = viewModel.getAccountState().value.data
            if (userModel != null) {
                viewModel.accountService.execute(
                      UpdateUserUseCase2.Params(
                          user =
                          UserModel(
                              flow = UserFlow.ACCOUNT,
                              userData =
                              UserDataModel(
                                  cpf = userModel.userData.cpf,
                                  userSituation = CodeType.SCU
                              )
                          )
                      )
                  )
              }
        }
    }
}
