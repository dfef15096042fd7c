/*
 * Chat view model holding a lazily resolved user-data use case and a loading flag, which
 * LoadingSetter and LoadingResetOnError update.
 */
package galvonix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.liveDataDelegate
import app.onboarding.LoadUserDataUseCase
import app.koin.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class ChatViewModel : ViewModel(), KoinComponent {

    /**
     * Resolved from Koin only once, on first access, and handed viewModelScope, which is cancelled
     * when this ViewModel is cleared.
     */
    val session: LoadUserDataUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<LoadUserDataUseCase> { parametersOf(viewModelScope) }
    }
    val loadingFlagLazy by liveDataDelegate<Boolean>()

    /**
     * Reads loadingFlagLazy once, at construction, so it must stay declared after that delegate.
     */
    val loadingLiveData = loadingFlagLazy
}
