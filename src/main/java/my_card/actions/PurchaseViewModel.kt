/*
 * Holds a set of loadable states and fills them by calling Koin-injected use cases. Each state
 * comes from ResourceDelegates.initialStateDelegate and changes through postLoading, postSuccess
 * or postException. loadCart, loadOrder and loadStock each drive their own state, and the handler
 * classes in this package post into storeState and onlinePurchaseState. loadOrder should run after
 * loadCart has succeeded, because it writes the due date into the cached cart data and saves it
 * only when that data is present. Aliased getters and fetch methods expose the same states and
 * loads under other names.
 */
package my_card.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cardmodel.CardDetailsModel
import app.cardmodel.JumpJumpModel
import app.flags.GetCardUnlockFlag
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.fragments.ResourceDelegates
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.home.model.HomeDataModel
import app.onboarding.GetUserCardDataUseCase
import app.onboarding.SaveHomeDataUseCase
import app.registration.usecase.LoadRegistrationUseCase
import app.repository.SettingsStore
import domain.usecase.biometry.SimpleFetchUseCase
import insurance.query.LoadDetailUseCase
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import service.model.ServiceDetailsModel

class PurchaseViewModel : ViewModel(), KoinComponent {

    /**
     * Each use case is resolved with this view model's viewModelScope as its Koin parameter;
     * preferences is injected without parameters.
     */
    private val checkoutService: GetUserCardDataUseCase by inject { parametersOf(viewModelScope) }
    internal val session: SimpleFetchUseCase by inject { parametersOf(viewModelScope) }
    private val cartSource: LoadRegistrationUseCase by inject { parametersOf(viewModelScope) }
    internal val tokenProvider: LoadDetailUseCase by inject { parametersOf(viewModelScope) }
    private val orderRepository: SaveHomeDataUseCase by inject { parametersOf(viewModelScope) }
    internal val preferences: SettingsStore by inject()
    private val stockSource: GetCardUnlockFlag by inject { parametersOf(viewModelScope) }

    internal val registerFlagsListenerUseCase: GetBooleanFlagUseCase by inject { parametersOf(viewModelScope) }
    internal val unregisterFlagsListenerUseCase: SetFlagUseCase by inject { parametersOf(viewModelScope) }


    val cartState by ResourceDelegates.initialStateDelegate<Any>()
    val cartFlow by ResourceDelegates.initialStateDelegate<HomeDataModel?>()
    /**
     * Permissão do usuário para compra online; verdadeira quando não há valor salvo.
     */
    var onlinePurchaseAllowed: Boolean
    val onlinePurchaseState by ResourceDelegates.initialStateDelegate<Boolean>()

    /**
     * Armazena os dados da compra.
     */
    fun getOrderFlow() = orderState

    internal val orderState by ResourceDelegates.initialStateDelegate<CardDetailsModel>()

    val storeState by ResourceDelegates.initialStateDelegate<ServiceDetailsModel>()
    val stockState by ResourceDelegates.initialStateDelegate<Boolean>()
    val addressState by ResourceDelegates.initialStateDelegate<Any>()

    /**
     * Armazena os dados do pagamento.
     */
    val paymentState by ResourceDelegates.initialStateDelegate<JumpJumpModel>()

    init {
        // The read uses false as its default, so the elvis fallback to true applies only when
        // getBoolean itself returns null.
        onlinePurchaseAllowed = preferences.getBoolean(
            "br.com.garnovel.data.repository.apiUserOnlinePurchasePermission", false
        ) ?: true
    }

    fun loadCart() {
        // Posting loading first means observers see a loading state until the use case calls back
        // with an error or the data.
        cartFlow.postLoading()
        checkoutService.execute(
            onError = cartFlow::postException,
            onSuccess = cartFlow::postSuccess
        )
    }


    fun getCart() = cartFlow.value

    /**
     * This is needed because the order property's getter would also compile to getOrder() on the
     * JVM, and the two signatures would clash; getPayment and payment have the same clash.
     */
    @JvmName("getOrderResource")
    fun getOrder() = orderState.value

    fun loadOrder() {
        orderState.postLoading()
        // On success, the due date is written into the cached cart, and that cart is saved before
        // paymentState and then orderState are posted. If cartFlow holds no data yet, the date is
        // dropped and nothing is saved, but both states are still posted as successes.
        cartSource.execute(
            onError = orderState::postException,
            onSuccess = {
                val payment = it.jumpJumpModel
                val cart = cartFlow.value.data
                cart?.expirationDate = it.dueDateModel.dueDate
                cart?.let {
                    orderRepository.execute(SaveHomeDataUseCase.Params(it))
                }
                paymentState.postSuccess(payment)
                orderState.postSuccess(it)
            }
        )
    }

    /**
     * Unlike loadCart and loadOrder, this posts no loading state, so stockState keeps its previous
     * value until the call returns.
     */
    fun loadStock() {
        stockSource.execute(
            onError = stockState::postException,
            onSuccess = stockState::postSuccess
        )
    }

    @JvmName("getPaymentResource")
    fun getPayment() = paymentState.value

    // The names the card screen (MyCardFragment) reads the same states and loads by.
    internal val homeDataState get() = cartFlow
    /**
     * These aliases share underlying states: termsState and deliveryState both return storeState,
     * cardUnlockedState and unlockState both return stockState, and dueDateState returns
     * onlinePurchaseState, so a post through one is seen through the others.
     */
    internal val cardDetailsState get() = orderState
    internal val cardUnlockedState get() = stockState
    internal val termsState get() = storeState
    internal val deliveryState get() = storeState
    internal val unlockState get() = stockState
    internal val onlinePurchaseFlow get() = onlinePurchaseState
    internal val dueDateState get() = onlinePurchaseState
    internal val passwordState get() = addressState

    val homeData get() = cartFlow.value
    val cardDetails get() = orderState.value
    val order get() = orderState.value
    val payment get() = paymentState.value

    /** The card's buying condition: whether the customer may buy online with it. */
    val hasCondition: Boolean get() = onlinePurchaseAllowed

    fun fetchHomeData() = loadCart()

    fun fetchCardDetails() = loadOrder()

    fun fetchCardUnlock() = loadStock()

    /** A flag read on registering the listener reloads the card unlock flag when it is set. */
    fun onFlagsLoaded(flags: Boolean) {
        // A false value leaves stockState unchanged.
        if (flags) loadStock()
    }

    fun onFlagsError(error: Throwable) {
        // Listener failures go into stockState, the same state that loadStock posts to.
        stockState.postException(error)
    }

}
