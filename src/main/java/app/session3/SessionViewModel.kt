/*
 * Keeps one CardHomeScreenModel as the session and publishes it through result: an exception
 * (after wiping home data) when the session carries an error, otherwise the session itself.
 * startSession either republishes existing session data after a register-flow check, or posts
 * loading, clears the error and starts the card-status load, whose failure publishes at once.
 * applyUserData puts the user into the session and preferences, saves home data and stores the
 * online-purchase flag before running the feature-toggle flow. Most dependencies come from Koin
 * with viewModelScope as a parameter.
 */
package app.session3

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.NotificationBridge
import app.cardpassword.status.CardStatusUseCase
import app.extensions.orFalse
import featuretoggle.FeatureToggleCacheUseCase
import featuretoggle.FeatureToggleFlowUseCase
import app.flags.GetCardUnlockFlag
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.fragments.observeResource
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.home.Resource
import app.home.model.CardHomeScreenModel
import app.home.model.HomeDataModel
import app.home.model.LoggedUserModel
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.GetUserCardDataUseCase
import app.onboarding.LoadUserDataUseCase
import app.onboarding.SaveHomeDataUseCase
import app.repository.AppConfigSource
import app.repository.SettingsStore
import app.serviceavailability.ServiceAvailabilityDataModel
import app.usecase.settings.ObserveSettingsUseCase
import app.usecase4.ObserveRepositoryUseCase
import app.userdata.UserFlow
import androidx.compose.runtime.MutableState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import reasons.CancellationReasonsUseCase

class SessionViewModel : ViewModel(), KoinComponent {
    /**
     * Koin's inject is lazy, so each use case is resolved on first access and receives this
     * ViewModel's scope.
     */
    internal val deviceInfoProvider: FeatureToggleCacheUseCase by inject {
        parametersOf(viewModelScope)
    }
    private val featureFlags: AppConfigSource by inject()
    private val userTracker: NotificationBridge by inject()
    internal val preferences: SettingsStore by inject()
    internal val purchaseStatusUseCase: FeatureToggleFlowUseCase by inject {
        parametersOf(viewModelScope)
    }
    internal val userSaveUseCase: SaveHomeDataUseCase by inject {
        parametersOf(viewModelScope)
    }
    private val logoutUseCase: CardStatusUseCase by inject {
        parametersOf(viewModelScope)
    }
    internal val accountService: CancellationReasonsUseCase by inject {
        parametersOf(viewModelScope)
    }
    internal val customerDataUseCase: GetUserCardDataUseCase by inject {
        parametersOf(viewModelScope)
    }
    private val customerCache: LoadUserDataUseCase by inject {
        parametersOf(viewModelScope)
    }
    private val startupUseCase: ObserveSettingsUseCase by inject {
        parametersOf(viewModelScope)
    }
    private val registrationUpdater: ObserveRepositoryUseCase by inject {
        parametersOf(viewModelScope)
    }
    private val permissionCheckUseCase: GetRegisterFlowUseCase by inject {
        parametersOf(viewModelScope)
    }
    private val onlinePurchaseSetting: GetCardUnlockFlag by inject {
        parametersOf(viewModelScope)
    }
    private val promotionUseCase: GetBooleanFlagUseCase by inject {
        parametersOf(viewModelScope)
    }
    private val cartUseCase: SetFlagUseCase by inject {
        parametersOf(viewModelScope)
    }

    val permissionState: MutableState<Resource<Boolean>> by observeResource()

    /**
     * Receives a value only when the registration update in startSession succeeds.
     */
    private val loading: MutableState<Resource<Unit>> by observeResource()

    val loadingChannel: MutableState<Resource<Boolean>> by observeResource()

    internal val result: MutableState<Resource<CardHomeScreenModel>> by observeResource()

    /**
     * The single session object is changed in place by every flow and is the object publishSession
     * posts.
     */
    val session: CardHomeScreenModel = CardHomeScreenModel()

    /**
     * The dial status and whether the register data must be cleared, as the last successful
     * fetchPurchaseStatus left them.
     */
    var statusCodeTimeDial: Int = 0
    var modalState: Boolean = true

    /**
     * Read once at construction; applyUserData writes the preference but never reassigns this
     * field.
     */
    var isOnlinePurchaseEnabled: Boolean = preferences
        .getBoolean("br.com.garnovel.data.repository.apiUserOnlinePurchasePermission", false).orFalse()

    fun applyUserData(context: Context, user: LoggedUserModel?) {
        session.homeData.loggedUserModel = user
        // With a null user the safe call yields null, and toString turns it into the text "null",
        // which is then passed on.
        userTracker.removeNotification(context, user?.customerId.toString())
        // A null user stores 0 as the user id.
        preferences.putInt(value = user?.userId ?: 0, key = "br.com.garnovel.domain.repository.userId")
        // Runs after the user is set, so the saved home data already contains it.
        userSaveUseCase.execute(SaveHomeDataUseCase.Params(session.homeData))
        // A failed lookup stores false, so an earlier true is not left in preferences.
        onlinePurchaseSetting.execute(
            onSuccess = {
                preferences
                    .putBoolean(
                        value = it,
                        key = "br.com.garnovel.data.repository.apiUserOnlinePurchasePermission"
                    )
            },
            onError = {
                preferences.putBoolean(value = false, key = "br.com.garnovel.data.repository.apiUserOnlinePurchasePermission")
            }
        )
        // With the user applied, the QR code feature toggle decides what the session publishes.
        purchaseStatusUseCase.execute(
            onError = RetryLambda(this),
            onSuccess = { HandleResultLambda(this)(it as FeatureToggleFlowUseCase.Params) }
        )
    }

    /**
     * A plain call fetchPurchaseStatus() stores 0 and true. On error both fields keep their
     * previous values, because they are set only in the success callback.
     */
    fun fetchPurchaseStatus(statusCodeTimeDial: Int = 0, needToClearRegister: Boolean = true) {
        startupUseCase.execute(
            onSuccess = {
                this.statusCodeTimeDial = statusCodeTimeDial
                modalState = needToClearRegister
                // A missing availability answer takes the model's defaults.
                StateUpdateLambda(this, needToClearRegister, statusCodeTimeDial)(it ?: ServiceAvailabilityDataModel())
            },
            onError = RecordErrorLambda(this)
        )
    }

    /**
     * The error is not cleared here. Only startSession's reload branch resets it, so repeated
     * calls keep posting the same exception.
     */
    fun publishSession() {
        val error = session.error

        if (error != null) {
            session.apply {
                homeData = HomeDataModel() // zera conteúdo antigo
                profileUserImage = ""
            }
            result.postException(error)
        } else {
            result.postSuccess(session)
        }
    }

    fun startSession(context: Context, isFirstTime: Boolean) {
        // Any one of the five fields counts. After a failed load, error alone is non-null, so a
        // later call with isFirstTime false republishes that error instead of reloading.
        val hasSessionData = session.run {
            homeData.currentInvoiceModel != null ||
                    homeData.availableAmountModel != null ||
                    homeData.loggedUserModel != null ||
                    qrCodePaymentEnabled != null ||
                    error != null
        }

        if (hasSessionData && !isFirstTime) {
            // publishSession runs only from this check's success callback.
            permissionCheckUseCase.execute(
                params = GetRegisterFlowUseCase.Params(UserFlow.ACCESS, true),
                onSuccess = {
                    publishSession()
                }
            )
        } else {
            result.postLoading()
            // Cleared before the reload so an earlier failure cannot be published again by this
            // round.
            session.error = null

            // Atualização de cadastro (feature flag-based)
            if (featureFlags.isKeyEnabled("flag_atualizacao_cadastral")) {
                // Runs alongside the card-status load below, not before it. Its success touches
                // only the loading state, not result.
                registrationUpdater.execute(
                    onSuccess = {
                        loading.postSuccess(Unit)
                    }
                )
            }

            // Only the failure path publishes here; success hands the card data to HomeDataLoadedLambda,
            // which then loads the user for applyUserData.
            logoutUseCase.execute(
                params = CardStatusUseCase.Param(Unit),
                onSuccess = HomeDataLoadedLambda(this, context),
                onError = {
                    session.error = it
                    publishSession()
                }
            )
        }
    }

    /**
     * Sets blockedCardFlag without publishing, so the value reaches result only on the next
     * publishSession.
     */
    fun observeOnlinePurchase() {
        onlinePurchaseSetting.execute(onSuccess = {
            session.homeData.blockedCardFlag = it
        })
    }
}
