package app.cardrequest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Passes the view model's coroutine scope as the injection parameter.
class RepositoryOwner(private val viewModel: ViewModel) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        // Read here, not in the constructor, so the scope is fetched only on first resolution.
        return parametersOf(viewModel.viewModelScope)
    }

}
