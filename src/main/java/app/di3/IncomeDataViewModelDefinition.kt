/*
 * Supplies a new IncomeDataViewModel built with no arguments; the scope and parameters passed by
 * Koin are both ignored.
 */
package app.di3

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val IncomeDataViewModelDefinition: Function2<Scope, ParametersHolder, IncomeDataViewModel> = { _, _ ->
    IncomeDataViewModel()
}
