/*
 * Builds the Koin parameters for the service from the view model's viewModelScope, a coroutine
 * scope that is cancelled when the view model is cleared.
 */
package app.calnorix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Lambda providing the injection parameters for the service.
 */
internal class NpsViewModelOwnerProvider(private val viewModel: ViewModel) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(viewModel.viewModelScope)
}
