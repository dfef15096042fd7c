package card.access.viewmodel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.ResourceDelegates
import app.fragments.postException
import app.fragments.postSuccess
import app.home.Resource
import app.koin.KoinComponent
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import terms.usecase.GetTermsUseCase

/**
 * State of the card access status screen (blocked potential, no card password registered): it
 * loads the user's data and the access register flow.
 */
class StatusViewModel : ViewModel(), KoinComponent {

    /** Loads the logged user's data. */
    val repository: GetTermsUseCase by inject { parametersOf(viewModelScope) }
    val dataSource: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }

    /** Success holds the user once loaded. */
    val userDataState: MutableState<Resource<UserModel>> by ResourceDelegates.getInitialStateDelegate()

    /** Success false when the access register flow could not be started. */
    val loadingState: MutableState<Resource<Boolean?>> by ResourceDelegates.getInitialStateDelegate()

    fun onUserDataLoaded(user: UserModel) {
        userDataState.postSuccess(user)
    }

    fun onUserDataError(error: Throwable) {
        userDataState.postException(error)
    }

    fun onRegisterFlowError(error: Throwable) {
        loadingState.postSuccess(false)
    }
}
