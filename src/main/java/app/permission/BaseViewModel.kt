package app.permission

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

abstract class BaseViewModel<V : Any> :
    ViewModel(), KoinComponent {
    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var navigation: Any

    /**
     * Created on first use, so a subclass's createInitialState may return its own fields.
     */
    private val stateHolder: MutableState<V> by lazy { mutableStateOf(createInitialState()) }

    val state: V
        get() = stateHolder.value

    val currentState: V
        get() = stateHolder.value

    abstract fun createInitialState(): V

    fun setState(newState: V) {
        stateHolder.value = newState
    }
}
