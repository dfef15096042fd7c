/*
 * Holds the home screen's state and starts its loads through use cases that Koin injects, each
 * bound to this ViewModel's coroutine scope. Each use case reports back through error and success
 * callbacks, and those callbacks post an exception or a success into one of the state holders
 * below. Screens read those holders, or the current snapshots returned by the getters. Creating
 * the ViewModel starts the account and report loads at once. observeSync and observeFlags run only
 * when a caller invokes them.
 */
package app.home2

import domain.codes.CodeType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.NotificationBridge
import app.extensions.isTrue
import app.flags.GetCardLiveFlag
import app.flags.GetSytarexFlag
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.fragments.initialStateDelegate
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.home.Resource
import app.myaccount.MyAccountHomeModel
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.GetUserCardDataUseCase
import app.onboarding.LoadUserDataUseCase
import app.onboarding.SaveHomeDataUseCase
import app.onboarding.UpdateUserUseCase2
import app.promotion.ItemsActivePromotionModel
import app.registration.model.RegistrationData
import app.repository.AppConfigSource
import app.repository.SettingsStore
import app.useCases.LoadUseCase
import app.usecase.ObserveAccountUseCase
import app.usecase.ObserveUsersUseCase
import app.usecase.flow.UnitFlowUseCase
import app.usecase4.ObserveRepositoryUseCase
import app.usecase7.GetRewardListUseCase
import data.live.LiveBlackFridayInfoModel
import notification.NotificationDataModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class MainViewModel : ViewModel(), KoinComponent {
    var registrationData: RegistrationData? = null
    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var text: String

    /**
     * Read by isActionEnabled to look up per-action switches.
     */
    internal val preferences: SettingsStore by inject()
    private val remoteConfig: AppConfigSource by inject()
    private val accountRepository: NotificationBridge by inject()

    // Use cases below receive this ViewModel's coroutine scope as a parameter
    private val syncSource: GetCardLiveFlag by inject { parametersOf(viewModelScope) }
    private val tokenStore: GetBooleanFlagUseCase by inject { parametersOf(viewModelScope) }
    private val tokenRefresher: SetFlagUseCase by inject { parametersOf(viewModelScope) }
    private val errorSource: GetSytarexFlag by inject { parametersOf(viewModelScope) }
    private val addressRepository: ObserveUsersUseCase by inject { parametersOf(viewModelScope) }
    private val cadastroUseCase: LoadUserDataUseCase by inject { parametersOf(viewModelScope) }
    private val loadUseCase: LoadUseCase by inject { parametersOf(viewModelScope) }
    val profileUseCase: UpdateUserUseCase2 by inject { parametersOf(viewModelScope) }
    internal val registerFlowUseCase: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val actionUseCase: LoadUseCase by inject { parametersOf(viewModelScope) }
    private val updateUseCase: ObserveRepositoryUseCase by inject { parametersOf(viewModelScope) }
    private val dataUseCase: GetUserCardDataUseCase by inject { parametersOf(viewModelScope) }
    val itemUseCase: SaveHomeDataUseCase by inject { parametersOf(viewModelScope) }
    internal val followUpUseCase: UnitFlowUseCase by inject { parametersOf(viewModelScope) }
    val configStore: GetRewardListUseCase by inject { parametersOf(viewModelScope) }
    private val viewStateStore: ObserveAccountUseCase by inject { parametersOf(viewModelScope) }

    /**
     * Each delegate yields a holder whose value is a Resource of the given type. Callbacks move it
     * to loading, success or exception through postLoading, postSuccess and postException.
     */
    private val loadingState by initialStateDelegate<Boolean>()

    val successState by initialStateDelegate<Boolean>()

    val refreshState by initialStateDelegate<CodeType>()

    private val busyState by initialStateDelegate<Boolean>()

    internal val accountState by initialStateDelegate<MyAccountHomeModel>()

    // cadastro
    val cadastroState by initialStateDelegate<ItemsActivePromotionModel>()

    private val statusState by initialStateDelegate<Boolean>()

    internal val syncState by initialStateDelegate<Long>()

    private val errorState by initialStateDelegate<Boolean>()

    private val flagState by initialStateDelegate<Boolean>()

    private val reportState by initialStateDelegate<LiveBlackFridayInfoModel>()

    /** The live's info that the home's header icon loads while a live is on (HomeLoadLambda); the home opens the live with it. */
    internal val reportFlow by initialStateDelegate<LiveBlackFridayInfoModel>()

    internal val notificationState by initialStateDelegate<NotificationDataModel>()

    internal val itemState by initialStateDelegate<Unit>()

    internal val ecommerceLoginState by initialStateDelegate<Boolean>()

    private val resultState by initialStateDelegate<Boolean>()

    /**
     * Runs at construction, so the account and report loads start before any screen subscribes. A
     * later call to loadInitialData reloads them.
     */
    init {
        loadInitialData()
    }

    /**
     * Returns the value at call time, not a stream, so a caller must read it again to see later
     * updates.
     */
    fun getCadastroFlow(): Resource<ItemsActivePromotionModel> = cadastroState.value

    /**
     * Posts no loading state first, so syncState keeps its previous value until the Long result or
     * an error arrives.
     */
    fun observeSync() {
        syncSource.execute(
            onError = { t: Throwable -> syncState.postException(t) },
            onSuccess = { result: Long -> syncState.postSuccess(result) }
        )
    }

    fun getDataFlow(): Resource<MyAccountHomeModel> = accountState.value

    /**
     * Routes the boolean from errorSource into errorState, with failures posted as exceptions into
     * the same holder.
     */
    fun observeFlags() {
        errorSource.execute(
            onError = { t: Throwable -> errorState.postException(t) },
            onSuccess = { enabled: Boolean -> errorState.postSuccess(enabled) }
        )
    }

    fun loadInitialData() {
        // Loading is posted before the request starts, so observers of accountState never see a
        // stale success while a reload is running.
        accountState.postLoading()
        // Both outcomes land in accountState, which replaces the loading value posted just above.
        loadUseCase.execute(
            onError = { t: Throwable -> accountState.postException(t) },
            onSuccess = { accountState.postSuccess(it) }
        )
        // The callbacks are positional here: first the error handler, then the success handler.
        // Swapping them would post failures as successes.
        configStore.execute(
            Unit,
            { t: Throwable -> reportState.postException(t) },
            { reportState.postSuccess(it) }
        )
        // Registration data is requested only when this remote config key is on. Only success is
        // handed on, so when the key is off or no result comes, registrationData stays unset.
        if (remoteConfig.isKeyEnabled("flag_atualizacao_cadastral")) {
            // Only the success callback is passed. SelectedFormLambda gets this ViewModel, so it
            // can act on its state when a result arrives.
            updateUseCase.execute(onSuccess = SelectedFormLambda(this))
        }
    }

    /**
     * The default is true, so an action with no stored value counts as enabled. Example: an action
     * name never written returns true, and one stored as false returns false.
     */
    fun isActionEnabled(action: String): Boolean {
        return preferences.getBoolean(action, true).isTrue()
    }
}
