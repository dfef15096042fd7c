package base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

/**
 * View model of a Compose screen: holds the screen state [V] in a Compose state, so the screen
 * recomposes on each [setState], and the navigation [N] that the screen hands in.
 */
abstract class BaseViewModel<V, N : Any> : ViewModel(), KoinComponent {

    /** Must be assigned by the screen before first read. */
    @get:JvmName("navigationValue")
    @set:JvmName("assignNavigation")
    lateinit var navigation: N

    // Created on first read, so createInitialState may return a field of the subclass.
    private val viewState: MutableState<V> by lazy { mutableStateOf(createInitialState()) }

    abstract fun createInitialState(): V

    @get:JvmName("stateValue")
    @set:JvmName("assignState")
    var state: V
        get() = viewState.value
        set(value) {
            viewState.value = value
        }

    val currentState: V
        get() = viewState.value

    fun getState(): V = viewState.value

    fun getNavigation(): N = navigation

    fun attachNavigation(navigation: N) {
        this.navigation = navigation
    }

    /** Entry point of the screen's actions; view models that take actions override it. */
    open fun dispatcherViewAction(action: Any) {
    }

    fun setState(newState: V) {
        viewState.value = newState
    }

    fun setState(reducer: V.() -> V) {
        viewState.value = viewState.value.reducer()
    }
}
