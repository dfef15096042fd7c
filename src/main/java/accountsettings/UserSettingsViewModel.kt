package accountsettings

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialState
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.home.Resource
import app.onboarding.FetchSessionUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.GetRequestStatusUseCase
import app.onboarding.LoadUserDataUseCase
import app.onboarding.ResetUseCase
import app.onboarding.UpdateUserUseCase
import app.repository.SettingsStore
import app.usecase.ObserveAccountUseCase
import app.usecase.ObserveNotificationUseCase
import app.usecase.ObserveUsersUseCase
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.userdata.UserModel
import cardrequest.CardRequestFlagUseCase
import data.search.SearchSituationDataModel
import notification.NotificationDataModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import usecase.id.ObserveIdUseCase

/**
 * Each use case gets viewModelScope as its injection parameter; SettingsStore is injected without
 * parameters.
 */
class UserSettingsViewModel :
    ViewModel(),
    KoinComponent {

    /**
     * Koin's inject is lazy, so a use case is only created on its first value access.
     */
    val lazyFetchSessionUseCase: Lazy<FetchSessionUseCase> = inject { parametersOf(viewModelScope) }
    private val lazyUserUseCase: Lazy<GetRequestStatusUseCase> = inject { parametersOf(viewModelScope) }
    private val lazySessionUseCase: Lazy<ObserveIdUseCase> = inject { parametersOf(viewModelScope) }
    val lazyRegisterFlowUseCase: Lazy<GetRegisterFlowUseCase> = inject { parametersOf(viewModelScope) }
    val lazyLoadUserDataUseCase: Lazy<LoadUserDataUseCase> = inject { parametersOf(viewModelScope) }
    private val lazyUpdateUseCase: Lazy<UpdateUserUseCase> = inject { parametersOf(viewModelScope) }
    val lazyAccountUseCase: Lazy<ObserveAccountUseCase> = inject { parametersOf(viewModelScope) }
    val lazyNotificationUseCase: Lazy<ObserveNotificationUseCase> = inject { parametersOf(viewModelScope) }
    val lazyUsersUseCase: Lazy<ObserveUsersUseCase> = inject { parametersOf(viewModelScope) }
    val lazyResetUseCase: Lazy<ResetUseCase> = inject { parametersOf(viewModelScope) }
    private val lazyCoroutineScope: Lazy<CardRequestFlagUseCase> = inject { parametersOf(viewModelScope) }
    val lazySettingsStore: Lazy<SettingsStore> = inject()

    var loaded = false

    /**
     * Assigned only when fetchData succeeds, so calling submitUserFlow before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userDataModel: UserDataModel

    val profileState: MutableState<Resource<SearchSituationDataModel>> by initialState()
    val messageState: MutableState<Resource<String>> by initialState()
    val titleState: MutableState<Resource<String>> by initialState()
    val nameState: MutableState<Resource<String>> by initialState()
    val loadingState: MutableState<Resource<Boolean>> by initialState()
    val enabledState: MutableState<Resource<Boolean>> by initialState()
    val errorState: MutableState<Resource<Unit>> by initialState()
    val statusState: Lazy<MutableState<Resource<Any>>> = initialState()
    val notificationState: MutableState<Resource<NotificationDataModel>> by initialState()
    val resultState: MutableState<Resource<Any>> by initialState()
    val flagState: MutableState<Resource<Boolean>> by initialState()
    val visibleState: MutableState<Resource<Boolean>> by initialState()
    val userState: MutableState<Resource<UserModel>> by initialState()

    /**
     * Reading the value here creates CardRequestFlagUseCase together with the ViewModel, unlike
     * the other use cases.
     */
    init {
        // Only the success callback is passed; params and error handler keep their defaults.
        lazyCoroutineScope.value.execute(onSuccess = CardRequestFlagAction(this))
    }

    fun fetchData() {
        postLoading(profileState)
        // Failure ends with an exception on profileState. On success, userDataModel is set from
        // the cpf before the session lookup starts.
        lazyUserUseCase.value.execute(
            GetRequestStatusUseCase.Params(Unit),
            { postException(profileState, it) },
            { statusModel ->
                userDataModel = UserDataModel(statusModel.cpf)
                postSuccess(titleState, statusModel.name)
                postSuccess(nameState, statusModel.cpf)
                // Chained inside the success callback because it needs statusModel.id.
                lazySessionUseCase.value.execute(
                    ObserveIdUseCase.Params(statusModel.id),
                    ErrorHandlerAction(this), UserDataUpdateAction(
                        this,
                        statusModel.cpf
                    )
                )
            }
        )
    }

    /**
     * Requires a successful fetchData first, since userDataModel must be set.
     */
    fun submitUserFlow(userFlow: UserFlow) {
        lazyUpdateUseCase.value.execute(
            UpdateUserUseCase.Params(UserModel(userFlow, userDataModel)),
            { postException(errorState, it) },
            {
                // Success and failure both go to errorState; observers tell them apart by Resource
                // kind.
                postSuccess(errorState, Unit)
            }
        )
    }

}
