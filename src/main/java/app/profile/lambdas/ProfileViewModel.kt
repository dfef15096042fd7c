/*
 * Holds the profile screen's state: use cases injected through Koin, each built with the view
 * model's coroutine scope, and state holders that the screen reads as Resource values. Work starts
 * from the two loadProfile overloads. They run use cases whose results are posted into the
 * holders, either directly or through small handler classes. Those handlers take this view model
 * and reach its internal use cases and holders. submitDocument reads the CPF from
 * accountStateHolder, so it relies on that holder having been filled first.
 */
package app.profile.lambdas

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.FetchUserUseCase
import app.auth2.LookupUserUseCase
import app.auth2.SubmitRequestUseCase
import app.bridge.NotificationBridge
import app.fragments.initialStateDelegate
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.home.Resource
import app.home.model.LoggedUserModel
import app.onboarding.ClearUserCardDataUseCase
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetConfigUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.GetRequestStatusUseCase
import app.onboarding.GetUserListUseCase
import app.onboarding.DeleteStatusRequestUseCase
import app.userdata.UserDataModel
import app.userdata.UserFlow
import biometric.BiometricAuthModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import reasons.CancellationReasonsUseCase
import usecase3.ObserveDataUseCase

class ProfileViewModel : ViewModel(), KoinComponent {
    /**
     * Read only by isProfileEligible; nothing in this class assigns it, so it stays null until
     * outside code sets it.
     */
    var currentProfile: UserDataModel? = null
    /**
     * Each use case is injected lazily on first access and gets viewModelScope as its Koin
     * definition parameter.
     */
    private val accountFlowLazy by inject<GetUserListUseCase> { parametersOf(viewModelScope) }
    internal val deletePhotoUseCase by inject<GetConfigUseCase> { parametersOf(viewModelScope) }
    private val lookupUserUseCase by inject<LookupUserUseCase> { parametersOf(viewModelScope) }
    private val submitRequestUseCase by inject<SubmitRequestUseCase> { parametersOf(viewModelScope) }
    private val fetchUserUseCase by inject<FetchUserUseCase> { parametersOf(viewModelScope) }
    internal val registerFlowUseCase by inject<GetRegisterFlowUseCase> { parametersOf(viewModelScope) }
    internal val deleteUserUseCase by inject<DeleteUserUseCase> { parametersOf(viewModelScope) }
    private val clearUserCardDataUseCase by inject<ClearUserCardDataUseCase> { parametersOf(viewModelScope) }
    private val observeDataUseCase by inject<ObserveDataUseCase> { parametersOf(viewModelScope) }
    internal val updateStatusUseCase by inject<DeleteStatusRequestUseCase> { parametersOf(viewModelScope) }
    private val requestStatusUseCase by inject<GetRequestStatusUseCase> { parametersOf(viewModelScope) }
    private val notificationBridge by inject<NotificationBridge>()
    val stringStateHolder by initialStateDelegate<String>()
    private val lookupStateHolder by initialStateDelegate<Unit>()
    private val submitStateHolder by initialStateDelegate<Unit>()
    val flagStateHolder by initialStateDelegate<Boolean>()
    private val errorReporter by initialStateDelegate<Unit>()
    val accountStateHolder by initialStateDelegate<UserDataModel>()
    /**
     * Set to true by RefreshCompletedHandler once a user deletion succeeds.
     */
    internal val refreshSignal by initialStateDelegate<Boolean>()
    internal val logoutStateHolder by initialStateDelegate<Unit>()
    private val loggedPersonUseCase by inject<CancellationReasonsUseCase> { parametersOf(viewModelScope) }
    val userDataState by initialStateDelegate<LoggedUserModel>()
    val biometricState by initialStateDelegate<Boolean>()
    val profilePictureKey = "newProfilePicture"

    companion object {
        /**
         * Takes the view model as an argument instead of using this. It always requests
         * UserFlow.ACCOUNT with true and hands the caller's flag, possibly null, only to the
         * success handler.
         */
        fun startAccountFlow(viewModel: ProfileViewModel, flag: Boolean?) {
            viewModel.registerFlowUseCase.execute(
                GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, true),
                AccountFlowErrorHandler(viewModel),
                AccountFlowSuccessHandler(viewModel, flag)
            )
        }
    }

    /**
     * Clears card data first, then fetches the request status, which StatusRequestHandler forwards
     * to the delete-status-request use case; finally it observes data.
     */
    fun loadProfile(context: Context) {
        clearUserCardDataUseCase.execute()
        requestStatusUseCase.execute(
            GetRequestStatusUseCase.Params(Unit),
            onSuccess = StatusRequestHandler(this)
        )
        observeDataUseCase.execute(
            Unit,
            { error -> errorReporter.postException(error) },
            { result ->
                notificationBridge.initialize(context)
                errorReporter.postSuccess(result)
            }
        )
    }

    // Without a loaded profile the user is treated as eligible.
    fun isProfileEligible(): Boolean {
        // A loaded profile whose userSituation is null also yields true; only a present situation
        // lets isEligible() decide.
        return currentProfile?.userSituation?.isEligible() ?: true
    }

    /**
     * The signed-in customer's data as the server holds it, then the profile picture (its URL goes
     * to stringStateHolder). The screen passes whether it shows the default avatar.
     */
    fun loadProfile(hasDefaultImage: Boolean) {
        // The holder shows loading until the use case posts either the error or the logged user.
        userDataState.postLoading()
        loggedPersonUseCase.execute(Unit, { userDataState.postException(it) }, { userDataState.postSuccess(it) })
        // Runs the account list use case; ThrowableReporter receives its error and
        // ResponseMessageHandler its result, both bound to this view model.
        accountFlowLazy.execute(Unit, ThrowableReporter(this), ResponseMessageHandler(this))
    }

    /**
     * These read the holders' current values at call time; they are snapshots and do not observe
     * later changes.
     */
    val userData: Resource<LoggedUserModel> get() = userDataState.value
    val accountResource: Resource<UserDataModel> get() = accountStateHolder.value
    val stringResource: Resource<String> get() = stringStateHolder.value

    fun submitDocument(isEdit: Boolean) {
        if (isEdit) {
            // With no account data loaded, the CPF falls back to an empty string instead of
            // failing. The edit path fetches the user by that CPF.
            fetchUserUseCase.execute(FetchUserUseCase.Params(accountResource.data?.cpf ?: ""))
        } else {
            // The non-edit path submits a biometric model with the CPF, an empty second field and
            // true.
            submitRequestUseCase.execute(BiometricAuthModel(accountResource.data?.cpf ?: "", "", true))
        }
    }
}
