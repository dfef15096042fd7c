/*
 * Supplies the Koin parameters that hold the view model's viewModelScope. A new holder is built on
 * each call, which happens during service resolution.
 */
package app.confirmpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Lambda providing the injection parameters for the service.
 */
internal class ViewModelOwnerProvider(
    private val viewModel: ViewModel
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(viewModel.viewModelScope)
    }
}
