package limit.request.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.fragments.postSuccess
import app.home.Resource
import data.fetch.LoadOptionsUseCase
import data.fetch.LoadSummaryUseCase
import data.fetch.ReportUseCase
import limit.search.SearchTotalLimitModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import reasons.model.ReasonsModel
import androidx.compose.runtime.MutableState

class LimitViewModel : ViewModel(),
        KoinComponent {

    /**
     * Each service is created once, on first use, and gets viewModelScope, which ties its
     * coroutine work to this ViewModel's lifetime.
     */
    internal val detailsService: LoadOptionsUseCase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(viewModelScope)
    }

    internal val reportUseCase: ReportUseCase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(viewModelScope)
    }

    internal val textService: LoadSummaryUseCase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(viewModelScope)
    }

    val detailsState: MutableState<Resource<SearchTotalLimitModel>> by initialStateDelegate()

    val textState: MutableState<Resource<String>> by initialStateDelegate()

    val reasonsState: MutableState<Resource<List<ReasonsModel>>> by initialStateDelegate()

    internal val limitState: MutableState<Resource<Double>> by initialStateDelegate()

    /**
     * An increment that would pass 1,000,000 leaves the value unchanged instead of clamping it:
     * 990,000 + 20,000 stays 990,000. A decrement has no lower bound: 5,000 - 10,000 posts -5,000.
     */
    fun updateLimit(value: Double, isIncrementing: Boolean, step: Double) {
        // Verifica se 'isIncrementing' é true. Se for, o incremento é aplicado; caso contrário, o decremento é aplicado.
        val newValue = when {
            // Se 'isIncrementing' é true, o limite é incrementado com o 'step'.
            isIncrementing -> {
                // Verifica se o valor incrementado é menor ou igual a 1 milhão.
                if (value + step <= 1_000_000) {
                    // Se a condição for verdadeira, o valor é incrementado pelo 'step'.
                    value + step
                } else {
                    // Se o valor incrementado ultrapassar 1 milhão, mantém o valor atual.
                    value
                }
            }
            // Se 'isIncrementing' é false, o limite é decrementado pelo 'step'.
            else -> (value - step)
        }

        // Atualiza o estado do limite com o novo valor calculado.
        limitState.postSuccess(newValue)
    }
}
