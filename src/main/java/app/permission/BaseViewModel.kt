package app.permission

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

/**
 * A screen's view model: V is the screen's state, N the navigation it drives.
 */
abstract class BaseViewModel<V : Any, N : Any> :
    ViewModel(), KoinComponent {
    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var navigation: N

    /**
     * Created on first use, so a subclass's createInitialState may return its own fields.
     */
    private val stateHolder: MutableState<V> by lazy { mutableStateOf(createInitialState()) }

    /**
     * Assigning it is the same as setState.
     */
    @set:JvmName("assignState")
    var state: V
        get() = stateHolder.value
        set(value) {
            stateHolder.value = value
        }

    val currentState: V
        get() = stateHolder.value

    abstract fun createInitialState(): V

    fun setState(newState: V) {
        stateHolder.value = newState
    }

    /**
     * Replaces the state with what reducer makes of the current one.
     */
    fun setState(reducer: V.() -> V) {
        stateHolder.value = stateHolder.value.reducer()
    }

    fun attachNavigation(navigation: N) {
        this.navigation = navigation
    }

    /**
     * The screen hands each user action here; a view model that reacts to actions overrides it.
     */
    open fun dispatcherViewAction(action: Any) {
    }
}
