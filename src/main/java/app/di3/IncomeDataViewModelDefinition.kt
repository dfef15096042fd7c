package app.di3

import br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel

/**
 * Each invocation creates a new IncomeDataViewModel; inputs go unused.
 */
val IncomeDataViewModelDefinition: Function2<na0.e_2, ka0.a_2, IncomeDataViewModel> = { _, _ ->
    IncomeDataViewModel()
}
