/*
 * Gives Koin a fresh BalanceExtractViewModel from its no-argument constructor; neither the scope
 * nor the parameters are used.
 */
package app.di3

import br.com.garnovel.feature_my_account.balance.BalanceExtractViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BalanceViewModelDefinition: Function2<Scope, ParametersHolder, BalanceExtractViewModel> = { _, _ -> BalanceExtractViewModel() }
