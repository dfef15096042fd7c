/*
 * Holds the injected use cases and result holders for an account access screen. Most use cases get
 * this view model's viewModelScope through Koin parameters, so their coroutine work is tied to its
 * lifetime. Each holder comes from ResourceDelegates.initialStateDelegate; other classes post
 * outcomes into them, such as success or exception on invitationState. On construction it picks a
 * background and posts true to loading.
 */
package app.myaccount2

import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.NotificationBridge
import app.fragments.ResourceDelegates
import app.fragments.postSuccess
import guest.GuestTokenModel
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.LoadUserDataUseCase
import app.onboarding.SetFlagValueUseCase
import app.onboarding.UpdateUserUseCase
import app.promotion.ItemsActivePromotionModel
import app.repository.SettingsStore
import app.ui.animation.BackgroundPicker
import app.userdata.UserModel
import app.usecase.flow.UnitFlowUseCase
import auth4.AuthUseCase
import com.artech.eaplic.garnovel.R
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class AccessMyAccountViewModel : ViewModel(), KoinComponent {

    val settingsStore: SettingsStore by inject()
    /**
     * Koin's parametersOf hands viewModelScope to this use case's definition when it is first
     * resolved.
     */
    val cardUseCase: AuthUseCase by inject { parametersOf(viewModelScope) }
    val registerFlowUseCase: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    val userUseCase: UpdateUserUseCase by inject { parametersOf(viewModelScope) }
    private val limitService: DeleteUserUseCase by inject { parametersOf(viewModelScope) }
    private val paymentService: SetFlagValueUseCase by inject { parametersOf(viewModelScope) }
    val loadUserData: LoadUserDataUseCase by inject { parametersOf(viewModelScope) }
    private val authService: UnitFlowUseCase by inject { parametersOf(viewModelScope) }
    val bridge: NotificationBridge by inject()

    val loadingFlag by ResourceDelegates.initialStateDelegate<Boolean>()
    val loading by ResourceDelegates.initialStateDelegate<Boolean>()
    val invitationState by ResourceDelegates.initialStateDelegate<GuestTokenModel>()
    val closeResult by ResourceDelegates.initialStateDelegate<Boolean>()
    val loginState by ResourceDelegates.initialStateDelegate<UserModel>()
    val promotions by ResourceDelegates.initialStateDelegate<ItemsActivePromotionModel>()

    /**
     * The drawable set here is always replaced in init, since property initializers run before the
     * init block.
     */
    @DrawableRes
    var backgroundImage: Int = R.drawable.img_login_cartao_background

    init {
        backgroundImage = BackgroundPicker.pickBackground(true)
        // loading holds true from creation onward, before any use case runs.
        loading.postSuccess(true)
    }
}
