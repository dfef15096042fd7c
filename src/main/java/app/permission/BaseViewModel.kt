package app.permission

import androidx.lifecycle.ViewModel
import viewstate.BaseViewState

abstract class BaseViewModel<A, V : BaseViewState, N : Any> :
    ViewModel(), da0.a_2 {
    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var navigation: N

    @JvmField
    val state = k1.c_2.d(createInitialState())

    abstract fun createInitialState(): V

    @Suppress("UNCHECKED_CAST")
    fun getState(): V {
        return state.value as V
    }

    fun setState(newState: V) {
        state.value = newState
    }
}
