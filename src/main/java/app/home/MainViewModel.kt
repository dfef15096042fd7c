/*
 * Holds the home screen's shared state: four LiveData streams fed by the small handler classes in
 * this package, use cases injected with a factory built from this view model, and services
 * resolved lazily from Koin.
 */
package app.home

import androidx.lifecycle.ViewModel
import app.bridge.AnalyticsCallback
import app.bridge.NotificationBridge
import app.fragments.StoreViewModelFactory
import app.fragments.liveDataDelegate
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.RegisterDeviceUseCase
import app.payment.flow.RemoveFlagUseCase
import app.profile.ObserveUserByUrlUseCase
import app.repository.PreferenceStore
import app.userdata.UserDataModel
import app.koin.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class MainViewModel : ViewModel(), KoinComponent {
    /**
     * Carries both progress ints from ProgressHandler and errors from PrimaryErrorHandler.
     */
    val errorLiveData by liveDataDelegate<Int>()
    val loadErrorLiveData by liveDataDelegate<String>()
    val stateLiveData by liveDataDelegate<Unit>()
    val syncLiveData by liveDataDelegate<String>()
    val registerDeviceUseCase: RegisterDeviceUseCase by inject(parameters = StoreViewModelFactory(this))
    val observeUserByUrlUseCase: ObserveUserByUrlUseCase by inject(parameters = StoreViewModelFactory(this))
    val removeFlagUseCase: RemoveFlagUseCase by inject(parameters = StoreViewModelFactory(this))
    val getRegisterFlowUseCase: GetRegisterFlowUseCase by inject(parameters = StoreViewModelFactory(this))
    val analyticsTracker: AnalyticsCallback by lazy { get() }
    val notificationBridge: NotificationBridge by lazy { get() }
    val userService: PreferenceStore by lazy { get() }
    /**
     * Set by SelectedItemObserver; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedItem: UserDataModel
    /**
     * Points to the instance errorLiveData returned at construction.
     */
    val liveState = errorLiveData
}
