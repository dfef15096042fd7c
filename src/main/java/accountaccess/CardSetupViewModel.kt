/*
 * Drives a card setup screen: on creation it loads the card-registration user into cardState, then
 * either logs that user in with a password or deletes the user and loads the access flow. Results
 * travel through state holders: cardState supplies the login user name and the two getters,
 * registeredState carries loading, error or a Boolean, and closeEvent is posted through
 * CloseEventNotifier. Every method that reads cardState depends on the init load having succeeded
 * first.
 */
package accountaccess

import app.usecase.ObserveAccountUseCase
import app.onboarding.UpdateStatusUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.LoginUseCase
import app.auth2.LookupUserUseCase
import extensions.orFalse
import notification.NotificationDataModel
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.bridge.NotificationBridge
import app.onboarding.SetFlagValueUseCase
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.repository.SettingsStore
import app.fragments.initialStateDelegate
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import auth3.UserTokenModel
import app.userdata.UserFlow
import app.userdata.UserModel
import app.usecase.ObserveUsersUseCase

/**
 * ViewModel que autentica com senha o usuário do cartão ou remove o cartão
 * e reinicia o fluxo de acesso.
 */
class CardSetupViewModel : ViewModel(), KoinComponent {

    /**
     * Each `by inject` is resolved lazily on first access, with viewModelScope passed as its
     * parameter; init touches getRegisterFlowUseCase, so that one is resolved during construction.
     */
    private val loginUseCase by inject<LoginUseCase> { parametersOf(viewModelScope) }
    val getRegisterFlowUseCase by inject<GetRegisterFlowUseCase> { parametersOf(viewModelScope) }

    val deleteUserUseCase by inject<DeleteUserUseCase> { parametersOf(viewModelScope) }
    val lookupUserUseCase by inject<LookupUserUseCase> { parametersOf(viewModelScope) }
    val setFlagValueUseCase by inject<SetFlagValueUseCase> { parametersOf(viewModelScope) }
    val notificationBridge by inject<NotificationBridge> { parametersOf(viewModelScope) }

    val updateStatusUseCase by inject<UpdateStatusUseCase> { parametersOf(viewModelScope) }
    private val observeAccountUseCase by inject<ObserveAccountUseCase> { parametersOf(viewModelScope) }
    val observeUsersUseCase by inject<ObserveUsersUseCase>()

    val settingsStore by inject<SettingsStore>()

    /**
     * Stays null until the lookup in submitPassword succeeds; nothing waits for it before
     * registeredState is posted.
     */
    var notificationData: NotificationDataModel? = null

    fun isCardActive(): Boolean {

        // Returns false both when no user has loaded yet and when the flag is null.
        return cardState.value.data?.userData?.isFlagged.orFalse()
    }

    fun getCardNumber(): String {
        // Empty until the init load posts a user, so a login made before then sends an empty user
        // name.
        return cardState.value.data?.userData?.cpf.orEmpty()
    }

    private val _registeredState = initialStateDelegate<Boolean>()

    val passwordState
        get() = _passwordState.value

    val registeredState
        get() = _registeredState.value

    private val _cardState = initialStateDelegate<UserModel>()

    val cardState
        get() = _cardState.value

    private val _passwordState = initialStateDelegate<String>()

    /**
     * Internal so that CloseEventNotifier can post to it.
     */
    internal val closeEvent = initialStateDelegate<Unit>()

    init {
        // Only success is handled, so a failed load posts nothing and cardState keeps its initial
        // state.
        getRegisterFlowUseCase.execute(
            GetRegisterFlowUseCase.Params(UserFlow.REGISTER_CARD, false),
            onSuccess = { user -> postSuccess(cardState, user) }
        )
    }

    fun submitPassword(password: String) {
        // Loading is posted before the request starts, so observers see it ahead of the error or
        // result.
        postLoading(registeredState)

        // On success the result is true when the situation explicitly reports not eligible or the
        // token's deviceIdIsValid is true. A null situation makes the first test false, so an
        // eligible or missing situation with a null deviceIdIsValid posts false.
        loginUseCase.execute(
            params = LoginUseCase.Params(
                userName = cardState.value.data?.userData?.cpf.orEmpty(),
                password = password
            ),
            onError = { throwable -> postException(registeredState, throwable) },
            onSuccess = { tokenModel: UserTokenModel ->

                observeAccountUseCase.execute(
                    onSuccess = { notificationData = it }
                )

                // Situação não elegível força a verificação; caso contrário vale o indicador do token
                val needsVerify = cardState.value.data?.userData?.userSituation?.isEligible() == false ||
                        tokenModel.deviceIdIsValid.orFalse()

                postSuccess(registeredState, needsVerify)
            }
        )
    }

    /**
     * Does nothing when no user has loaded. If the delete fails, no event is posted. After a
     * successful delete, closeEvent is posted whether the access-flow request fails or succeeds.
     */
    fun removeCard() {
        cardState.value.data?.let { user ->
            deleteUserUseCase.execute(
                DeleteUserUseCase.Params(user),
                onSuccess = {
                    val closeEvent = CloseEventNotifier(this@CardSetupViewModel)

                    getRegisterFlowUseCase.execute(
                        GetRegisterFlowUseCase.Params(UserFlow.ACCESS, false),
                        onError = { closeEvent() },
                        onSuccess = { closeEvent() }
                    )
                }
            )
        }
    }
}
