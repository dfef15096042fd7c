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
    val nameState: MutableState<Resource<String>> by initialState()
    val documentState: MutableState<Resource<String>> by initialState()
    val loadingState: MutableState<Resource<Boolean>> by initialState()
    val enabledState: MutableState<Resource<Boolean>> by initialState()
    val errorState: MutableState<Resource<Unit>> by initialState()
    val statusState: Lazy<MutableState<Resource<Any>>> = initialState()
    val notificationState: MutableState<Resource<NotificationDataModel>> by initialState()
    val resultState: MutableState<Resource<Any>> by initialState()
    val flagState: MutableState<Resource<Boolean>> by initialState()
    val visibleState: MutableState<Resource<Boolean>> by initialState()
    val userState: MutableState<Resource<UserModel>> by initialState()

    // The card session screen's states: each is filled by the success or error handler of the
    // use case of the same name.
    val loginState: MutableState<Resource<Boolean>> by initialState()
    val sessionResultState: MutableState<Resource<Any>> by initialState()
    val cardAccessState: MutableState<Resource<Boolean>> by initialState()
    val cardRequestState: MutableState<Resource<UserModel>> by initialState()
    val accountResultState: MutableState<Resource<Any>> by initialState()
    val validationState: MutableState<Resource<Boolean>> by initialState()
    val accountCheckState: MutableState<Resource<Boolean>> by initialState()
    val nextStepState: MutableState<Resource<UserModel>> by initialState()

    /** Whether there is a card session (the user is logged in); goes to cardAccessState. */
    val sessionStatusUseCase: ResetUseCase get() = lazyResetUseCase.value

    /** The card user, whose situation tells the next step; goes to nextStepState. */
    val cardStatusUseCase: GetRegisterFlowUseCase get() = lazyRegisterFlowUseCase.value

    /** Whether the user's data is synced; goes to loginState. */
    val cardValidationUseCase: LoadUserDataUseCase get() = lazyLoadUserDataUseCase.value

    /** Whether the session is the premium one; goes to accountCheckState. */
    val accountCheckUseCase: FetchSessionUseCase get() = lazyFetchSessionUseCase.value

    /** The card user, whose card situation tells the request's status; goes to cardRequestState. */
    val cardRequestUseCase: GetRegisterFlowUseCase get() = lazyRegisterFlowUseCase.value

    /** Hands a pending notification to the account screens. */
    val notificationUseCase: ObserveNotificationUseCase get() = lazyNotificationUseCase.value

    val settingsStore: SettingsStore get() = lazySettingsStore.value

    /**
     * Second argument of the card situation's navigation: whether card requests are open (the card
     * request flag that init reads into flagState), so that a customer without a card goes to the
     * card request home rather than to the user-without-card screen.
     */
    val origin: Boolean get() = flagState.value.data == true

    /** The flow that the card request status screen runs next. */
    var requestAction: UserFlow = UserFlow.ACCESS
        private set

    fun setRequestAction(flow: UserFlow) {
        requestAction = flow
    }

    /** Ends the loading shown while the card session is checked. */
    fun finishLoading() {
        postSuccess(loadingState, false)
    }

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
                postSuccess(nameState, statusModel.name)
                postSuccess(documentState, statusModel.cpf)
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
