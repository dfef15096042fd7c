/*
 * Drives a card authentication screen by chaining use cases through the view model. The first
 * composition reads the arguments, stores the notification data and starts the session status use
 * case. Each observer reacts to one view model state by starting the next use case, opening a
 * notification or navigating. handleNotification and loadCardRequest join the card access, login
 * and notification branches into the card request, whose result picks the final screen.
 * needToBeLogged, notificationData and accountCheckRestarted carry state between observers, and
 * onDestroyView clears every observed state so a new view starts from empty results.
 */
package br.com.garnovel.feature_card_authentication.card_session_status

import app.usecase.ObserveNotificationUseCase
import accountsettings.AccountCheckError
import accountsettings.AccountCheckSuccess
import accountsettings.CardRequestError
import accountsettings.CardRequestSuccess
import accountsettings.CardStatusError
import accountsettings.CardStatusSuccess
import accountsettings.CardValidationError
import accountsettings.CardValidationSuccess
import accountsettings.NotificationError
import accountsettings.NotificationSuccess
import accountsettings.SessionStatusError
import accountsettings.SessionStatusSuccess
import accountsettings.UserSettingsViewModel
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import app.cardregister.view.PasswordView
import app.fragments.getNotificationData
import app.fragments.openNotification
import app.fragments.resetState
import app.home.isLoading
import app.permission.AuthCardFragment
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow
import app.userdata.UserModel
import base.ResourceObserver
import notification.NotificationDataModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CardSessionStatusFragment : AuthCardFragment() {

    /**
     * The navigator is resolved with this fragment as its parameter, so every navigation call acts
     * on this screen.
     */
    private val navigator: PasswordView by inject { parametersOf(this) }
    /**
     * viewModels() scopes the view model to this fragment, so its states outlive recomposition but
     * not the fragment.
     */
    private val viewModel: UserSettingsViewModel by viewModels()

    /**
     * Set once from getNotificationData and then replaced by an empty model after loadCardRequest
     * or the login branch of handleNotification, so the first notification is opened or forwarded
     * only once.
     */
    private var notificationData: NotificationDataModel? = null
    /**
     * Read from the arguments; the card request observer clears it after its first home
     * navigation, so later results of situation 9 or errors go to login.
     */
    private var needToBeLogged = false
    /**
     * Limits the account check to one extra run per view; onDestroyView clears it.
     */
    private var accountCheckRestarted = false

    @Composable
    override fun renderBody() {
        // An empty handler takes every back press, so system back does nothing on this screen.
        BackHandler {}
        // The observers are composables and run on each recomposition, before the one-time effect
        // below.
        observeCardAccess()
        observeLogin()
        observeNotification()
        observeValidation()
        observeAccountCheck()
        observeCardRequest()
        observeNextStep()
        // A constant key makes the block run once while the body stays in composition.
        LaunchedEffect(true) {
            needToBeLogged = arguments?.getBoolean("needToBeLogged") ?: false
            notificationData = getNotificationData()
            viewModel.sessionStatusUseCase.execute(
                onSuccess = SessionStatusSuccess(viewModel),
                onError = SessionStatusError(viewModel)
            )
        }
    }

    @Composable
    override fun renderHeader() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resetState(viewModel.loginState)
        resetState(viewModel.sessionResultState)
        resetState(viewModel.cardAccessState)
        resetState(viewModel.nameState)
        resetState(viewModel.documentState)
        resetState(viewModel.cardRequestState)
        resetState(viewModel.accountResultState)
        resetState(viewModel.notificationState)
        resetState(viewModel.validationState)
        resetState(viewModel.accountCheckState)
        accountCheckRestarted = false
        resetState(viewModel.nextStepState)
        arguments?.remove("notificationData")
    }

    @Composable
    fun observeValidation() {
        // true starts card validation, while false or null shows the failure screen; an error only
        // ends loading and shows nothing.
        ResourceObserver.Observe(this, viewModel.validationState.value, { isValid: Boolean? ->
            if (isValid == true) {
                viewModel.cardValidationUseCase.execute(
                    onSuccess = CardValidationSuccess(viewModel),
                    onError = CardValidationError(viewModel)
                )
            } else {
                navigator.showValidationFailed()
            }
        }, { _: Throwable? ->
            viewModel.finishLoading()
        })
    }

    @Composable
    fun observeNextStep() {
        ResourceObserver.Observe(this, viewModel.nextStepState.value, { model: UserModel? ->
            // The user's situation, the session's next step, goes on through handleCardSituation:
            // a card customer (UD) to the card home, a site customer (SA) to the card's offer.
            navigator.handleCardSituation(model?.userData?.userSituation, viewModel.origin)
        })
    }

    @Composable
    fun observeAccountCheck() {
        // An error ends loading without the extra run that a non-true result gets.
        ResourceObserver.Observe(this, viewModel.accountCheckState.value, { checked: Boolean? ->
            if (checked == true) {
                viewModel.finishLoading()
            } else if (!accountCheckRestarted) {
                // The first result that is not true starts the account check once more.
                accountCheckRestarted = true
                viewModel.accountCheckUseCase.execute(
                    onSuccess = AccountCheckSuccess(viewModel),
                    onError = AccountCheckError(viewModel)
                )
            } else {
                viewModel.finishLoading()
            }
        }, { _: Throwable? ->
            viewModel.finishLoading()
        })
    }

    @Composable
    fun observeNotification() {
        ResourceObserver.Observe(this, viewModel.notificationState.value, { received: NotificationDataModel? ->
            if (received != null) {
                var data: NotificationDataModel = received
                val current = notificationData
                // Keeps the received model only when the stored one has destination 0. Otherwise a
                // received destination of 0 falls back to the stored model, and any other
                // destination is replaced by a fresh model. With stored destination 5 and received
                // 0, the stored model is opened. With stored 5 and received 3, a fresh model is
                // used instead.
                if (!(current != null && current.destinationUri == 0)) {
                    data = if (received.destinationUri == 0) {
                        current ?: NotificationDataModel()
                    } else {
                        NotificationDataModel()
                    }
                }
                // Destination 0 closes the screen instead of opening a notification.
                if (data.destinationUri == 0) {
                    navigator.close()
                } else {
                    openNotification(data, this@CardSessionStatusFragment)
                }
            }
            // Runs even when the received model is null, so the card request loads after every
            // successful notification result.
            loadCardRequest()
        }, { _: Throwable? ->
            loadCardRequest()
            // On error the card request still starts before the screen closes.
            navigator.close()
        })
    }

    @Composable
    fun observeLogin() {
        // Any login result, even false or null, marks the user as logged in, goes home and then
        // handles the pending notification.
        ResourceObserver.Observe(this, viewModel.loginState.value, { _: Boolean? ->
            viewModel.settingsStore.putBoolean("br.com.garnovel.HAS_ALREADY_LOGGED_IN", true)
            navigator.navigateToHome()
            handleNotification()
        })
    }

    @Composable
    fun observeCardRequest() {
        // While the card request is loading, a loading dialog is drawn on each recomposition.
        if (viewModel.cardRequestState.value.isLoading()) {
            renderLoadingDialog()
        }
        ResourceObserver.Observe(this, viewModel.cardRequestState.value, { request: UserModel? ->
            // Dispatches on the ordinal of the card request status, the user's card situation.
            when (request?.userData?.cardSituation?.ordinal) {
                // Situations 3 and 1 set the flow to ACCESS before showing the approved details;
                // the name and document fall back to empty strings.
                3, 1 -> {
                    viewModel.setRequestAction(UserFlow.ACCESS)
                    navigator.showPasswordDetails(
                        viewModel.nameState.value.data ?: "",
                        viewModel.documentState.value.data ?: "",
                        "card_request_approved"
                    )
                }
                4 -> {
                    navigator.showPasswordDetails(
                        viewModel.nameState.value.data ?: "",
                        viewModel.documentState.value.data ?: "",
                        "card_request_not_approved"
                    )
                }
                7 -> {
                    navigator.navigateToHome()
                }
                // Situations 2, 0 and 5 share the submitted details, and no flow action is set.
                2, 0, 5 -> {
                    navigator.showPasswordDetails(
                        viewModel.nameState.value.data ?: "",
                        viewModel.documentState.value.data ?: "",
                        "card_request_submitted"
                    )
                }
                8 -> {
                    // Only situations 8 and 3/1 change the request action; 8 sets the resend flow.
                    viewModel.setRequestAction(UserFlow.RESEND_REQUEST)
                    navigator.showPasswordDetails(
                        viewModel.nameState.value.data ?: "",
                        viewModel.documentState.value.data ?: "",
                        "resend_request"
                    )
                }
                9 -> {
                    // With needToBeLogged true, the first result goes home and clears the flag, so
                    // a second 9 goes to login.
                    if (needToBeLogged) {
                        navigator.navigateToHome()
                        needToBeLogged = false
                    } else {
                        navigator.navigateToLogin(false)
                    }
                }
                else -> Unit
            }
        }, { _: Throwable? ->
            if (needToBeLogged) {
                navigator.navigateToHome()
                needToBeLogged = false
            } else {
                navigator.navigateToLogin(false)
            }
        })
    }

    @Composable
    fun observeCardAccess() {
        ResourceObserver.Observe(this, viewModel.cardAccessState.value, { hasAccess: Boolean? ->
            if (hasAccess == true) {
                // With access granted, the card status use case runs for the ACCESS flow with the
                // flag true; without access, the pending notification is handled instead.
                viewModel.cardStatusUseCase.execute(
                    params = GetRegisterFlowUseCase.Params(UserFlow.ACCESS, true),
                    onSuccess = CardStatusSuccess(viewModel),
                    onError = CardStatusError(viewModel)
                )
            } else {
                viewModel.finishLoading()
                handleNotification()
            }
        }, { _: Throwable? ->
            viewModel.finishLoading()
        })
    }

    /**
     * Starts the card request for the ACCESS flow and drops the stored notification, so a later
     * handleNotification opens an empty model rather than the first one.
     */
    private fun loadCardRequest() {
        viewModel.cardRequestUseCase.execute(
            params = GetRegisterFlowUseCase.Params(UserFlow.ACCESS, true),
            onSuccess = CardRequestSuccess(viewModel),
            onError = CardRequestError(viewModel)
        )
        notificationData = NotificationDataModel()
    }

    private fun handleNotification() {
        // Without a required login, the stored notification, or an empty model, opens here, then
        // the card request loads. With a login required, the stored model goes to the notification
        // use case, and the card request waits for observeNotification.
        if (!needToBeLogged) {
            openNotification(notificationData ?: NotificationDataModel(), this)
            loadCardRequest()
        } else {
            val data = notificationData
            // A null stored model skips the notification use case, and nothing in this branch
            // loads the card request.
            if (data != null) {
                viewModel.notificationUseCase.execute(
                    params = ObserveNotificationUseCase.Param(data),
                    onSuccess = NotificationSuccess(viewModel),
                    onError = NotificationError(viewModel)
                )
            }
            // Cleared in both cases so the same notification is not forwarded twice.
            notificationData = NotificationDataModel()
        }
    }
}
