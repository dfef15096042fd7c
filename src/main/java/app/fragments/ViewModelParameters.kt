package app.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Koin parameters for use cases injected into a view model: the view model's scope, on which
 * the use case runs its work.
 */
class ViewModelParameters(private val viewModel: ViewModel) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(viewModel.viewModelScope)
}
