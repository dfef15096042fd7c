package card.home

import androidx.annotation.DrawableRes
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.NotificationBridge
import app.fragments.initialState
import app.fragments.postException
import app.fragments.postSuccess
import app.home.Resource
import app.home.model.HomeDataModel
import app.koin.KoinComponent
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.GetUserCardDataUseCase
import app.repository.PreferenceStore
import app.ui.animation.BackgroundPicker
import app.userdata.UserModel
import cardrequest.CardRequestFlagUseCase
import domain.codes.CodeType
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * View model of the card home and of the screen for a user without a card: the home's background,
 * the banner that asks for a card while card requests are open, and the result that tells the
 * screens to retry the card access.
 */
class CardHomeViewModel : ViewModel(), KoinComponent {

    /** Asked for the device's messaging id when the home opens. */
    val featureFlagState: Lazy<NotificationBridge> = inject()

    /** Loads the card user's home data. */
    val registrationRepository: Lazy<GetUserCardDataUseCase> = inject { parametersOf(viewModelScope) }

    val loadCardsUseCase: GetUserCardDataUseCase by inject { parametersOf(viewModelScope) }

    val registerFlowUseCase: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }

    private val cardRequestFlagUseCase: CardRequestFlagUseCase by inject { parametersOf(viewModelScope) }

    private val preferenceStore: PreferenceStore by inject()

    /** True while card requests are open, so the home asks the user to request a card. */
    val bannerVisibleState: Lazy<MutableState<Resource<Boolean>>> = initialState()

    private val resultState: MutableState<Resource<Boolean>> by initialState()

    @DrawableRes
    val backgroundRes: Int = BackgroundPicker.pickBackground(false)

    @JvmName("resultStateOf")
    fun getResultState(): MutableState<Resource<Boolean>> = resultState

    /** Keeps the device's messaging id; a blank one is ignored. */
    fun onFeatureFlagsLoaded(id: String) {
        if (id.isNotBlank()) {
            preferenceStore.setToken(id)
        }
    }

    fun updateBanner() {
        cardRequestFlagUseCase.execute(
            onError = { postException(bannerVisibleState.value, it) },
            onSuccess = { postSuccess(bannerVisibleState.value, it) }
        )
    }

    /** Card data that arrived means the card access can be tried again. */
    fun onCardsLoaded(data: HomeDataModel?) {
        postSuccess(resultState, data != null)
    }

    /**
     * A user whose situation is UD has a card, so the card access is tried again (false: the check
     * was not cancelled, as the user-without-card screen reads it); any other user stays.
     */
    fun onRegisterFlowResult(user: UserModel) {
        if (user.userData.userSituation == CodeType.UD) postSuccess(resultState, false)
    }
}
