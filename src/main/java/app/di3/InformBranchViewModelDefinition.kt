/*
 * Koin definition returning a new InformBranchViewModel on every invocation; its scope and
 * parameters arguments are ignored.
 */
package app.di3

import br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InformBranchViewModelDefinition : Function2<Scope, ParametersHolder, InformBranchViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = InformBranchViewModel()
}
