/*
 * Builds the Koin parameters for the use case from the view model's viewModelScope, which is
 * cancelled when the view model is cleared.
 */
package qp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder

class ScopeProvider(
    val viewModel: ViewModel
) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder {
        return parametersOf(viewModel.viewModelScope)
    }
}
