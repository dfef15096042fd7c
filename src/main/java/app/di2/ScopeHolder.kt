/*
 * A view model whose state is one GiftCardState instance, which is both set at construction and
 * returned as the initial state.
 */
package app.di2

import app.permission.BaseViewModel
import giftcard.GiftCardState
import org.koin.core.component.get
import app.repository.SettingsStore
import viewstate.BaseViewState

class ScopeHolder : BaseViewModel<BaseViewState, Any>() {

    /**
     * The first access resolves SettingsStore through Koin once, and concurrent callers wait under
     * a lock until it is ready.
     */
    private val scopeLazy: Lazy<SettingsStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SettingsStore>()
    }

    val store = GiftCardState()

    init {
        setState(store)
    }

    override fun createInitialState(): BaseViewState {
        return store
    }
}
