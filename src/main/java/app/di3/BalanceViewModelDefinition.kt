package app.di3

import br.com.garnovel.feature_my_account.balance.BalanceExtractViewModel

/**
 * Both arguments are ignored; every call builds a new instance without arguments.
 */
val BalanceViewModelDefinition: Function2<na0.e_2, ka0.a_2, BalanceExtractViewModel> = { _, _ -> BalanceExtractViewModel() }
