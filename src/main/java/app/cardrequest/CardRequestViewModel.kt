package app.cardrequest

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.fragments.ResourceDelegates
import app.home.Resource
import app.onboarding.GetRequestStatusUseCase
import app.onboarding.DeleteStatusRequestUseCase
import app.usecase.ObserveAccountUseCase
import app.usecase.ObserveUsersUseCase
import notification.NotificationDataModel
import app.koin.KoinComponent

class CardRequestViewModel : ViewModel(), KoinComponent {

    /**
     * Each use case below is resolved on first access under a lock, then kept for the view model's
     * life.
     */
    private val repository: GetRequestStatusUseCase by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        RepositoryResolver(this, RepositoryOwner(this))
    )

    /**
     * Public because RequestStarter calls execute on it.
     */
    val requestManager: DeleteStatusRequestUseCase by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        RequestManagerResolver(this, RequestManagerOwner(this))
    )

    private val cardLookup: ObserveAccountUseCase by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        CardLookupResolver(this, CardLookupOwner(this))
    )

    private val cardService: ObserveUsersUseCase by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        CardServiceResolver(this, CardServiceOwner(this))
    )

    private val unitResults = ResourceDelegates.initialStateDelegate<Unit>()
    val requestResults =
        ResourceDelegates.initialStateDelegate<NotificationDataModel>()
    /**
     * Public: PendingErrorReporter and UnitResultSuccessHandler post to it directly.
     */
    val pendingState = ResourceDelegates.initialStateDelegate<Unit>()

    /**
     * Getters return the MutableState itself, so handlers can post into it.
     */
    fun getUnitResults(): MutableState<Resource<Unit>> =
        unitResults.value

    @JvmName("requestResultsState")
    fun getRequestResults(): MutableState<Resource<NotificationDataModel>> =
        requestResults.value

    /**
     * The card-access result the card info screen observes: the pending state that
     * onCardInfoPressed fills.
     */
    val accessCardResult get() = pendingState

    /**
     * Access my card: the card's state is refreshed into pendingState.
     */
    fun onCardInfoPressed() {
        cardService.execute(Unit, PendingErrorReporter(this), UnitResultSuccessHandler(this))
    }

    /**
     * Once access is granted, the notification that says where the flow goes next is read into
     * requestResults.
     */
    fun onAuthenticated() {
        cardLookup.execute(Unit, RequestErrorReporter(this), RequestResultEmitter(this))
    }

    /**
     * The flow is over: the stored card request status is read and removed (unitResults).
     */
    fun onCompleted() {
        repository.execute(GetRequestStatusUseCase.Params(Unit), UnitResultFailureHandler(this), RequestStarter(this))
    }

}
