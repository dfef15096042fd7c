/*
 * Supplies Koin parameters holding the given view model's coroutine scope, as a function object
 * invoked for each lookup.
 */
package app.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class StoreViewModelFactory(val store: ViewModel) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        val ownerList = store.viewModelScope
        return parametersOf(ownerList)
    }
}
