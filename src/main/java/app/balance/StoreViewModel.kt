/*
 * Holds the store screen's state as Resource-valued delegates and fills it from use cases that
 * Koin resolves. On creation it marks store info, user data and the cart flag as loading and
 * starts the matching use cases. Their results reach the states through small handler objects such
 * as StoreErrorHandler and UserInfoHandler. The dialog flag is fetched only when observeDialog is
 * called, for example by ErrorDismissAction after an error. Flag listeners are added through
 * accountSource and removed through sessionSource, each given a list of keys.
 */
package app.balance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.ResourceDelegates
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.flags.GetCardUnlockFlag
import app.format.ErrorReporter
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.home.Resource
import app.home.model.HomeDataModel
import app.onboarding.GetUserCardDataUseCase
import app.usecase.notify.GetCampaignUseCase
import limit.usecase.LimitFlagUseCase
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import searchlimit.SearchLimitDataModel

class StoreViewModel : ViewModel(), KoinComponent {
    /**
     * Koin injects each source lazily on first access and passes it viewModelScope, so any work it
     * launches in that scope is cancelled when the ViewModel is cleared.
     */
    val storeInfoSource: GetCampaignUseCase by inject { parametersOf(viewModelScope) }
    val userInfoSource: GetUserCardDataUseCase by inject { parametersOf(viewModelScope) }
    val cartSource: LimitFlagUseCase by inject { parametersOf(viewModelScope) }
    val dialogSource: GetCardUnlockFlag by inject { parametersOf(viewModelScope) }
    val accountSource: GetBooleanFlagUseCase by inject { parametersOf(viewModelScope) }
    val sessionSource: SetFlagUseCase by inject { parametersOf(viewModelScope) }

    /**
     * Each state starts from the delegate's initial state, and the handler classes in this package
     * post results to these properties.
     */
    internal val storeInfoState by ResourceDelegates.initialStateDelegate<SearchLimitDataModel>()
    val refreshState by ResourceDelegates.initialStateDelegate<Any>()
    val userErrorState by ResourceDelegates.initialStateDelegate<HomeDataModel?>()
    val storeErrorState by ResourceDelegates.initialStateDelegate<Boolean>()
    val alertState by ResourceDelegates.initialStateDelegate<Boolean>()
    val dialogErrorState by ResourceDelegates.initialStateDelegate<Boolean>()
    val loadingState by ResourceDelegates.initialStateDelegate<Boolean>()
    val hasAvailableLimitState by ResourceDelegates.initialStateDelegate<Boolean>()

    /**
     * Each state is set to loading before its use case starts, so a result that arrives at once is
     * not overwritten by the loading post.
     */
    init {
        storeInfoState.postLoading()
        storeInfoSource.execute(onError = BalanceErrorReporter(this), onSuccess = BalanceUpdater(this))

        userErrorState.postLoading()
        userInfoSource.execute(onError = UserErrorHandler(this), onSuccess = UserInfoHandler(this))

        storeErrorState.postLoading()
        cartSource.execute(onError = StoreErrorHandler(this), onSuccess = StoreToggleHandler(this))
    }

    /**
     * Returns storeInfoState's current value. Read right after construction, it is the loading
     * state posted in init unless a result has already been posted.
     */
    fun getStoreInfo(): Resource<SearchLimitDataModel> = storeInfoState.value

    /** Has [listener] told when one of the remote flags [flagKeys] changes. */
    fun registerFlagListener(flagKeys: List<String>, listener: ErrorReporter) =
        accountSource.execute(GetBooleanFlagUseCase.Params(flagKeys, listener))

    /**
     * Passes the keys to sessionSource with a null listener, as the counterpart to
     * registerFlagListener.
     */
    fun unregisterFlagListener(flagKeys: List<String>) = sessionSource.execute(SetFlagUseCase.Params(flagKeys, null))

    /**
     * Each call starts a new dialogSource run and posts its result or error to dialogErrorState.
     * Unlike init, no loading state is posted first, so the previous value stays until the run
     * completes.
     */
    fun observeDialog() {
        dialogSource.execute(
            onError = {
                dialogErrorState.postException(it)
            },
            onSuccess = {
                dialogErrorState.postSuccess(it)
            }
        )
    }
}
