/*
 * Hands Koin a new HelpCategoryViewModel on every invocation. The scope and the parameter holder
 * go unused.
 */
package app.di3

import br.com.garnovel.feature_home.help.category.HelpCategoryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object HelpCategoryViewModelDefinition : Function2<Scope, ParametersHolder, HelpCategoryViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): HelpCategoryViewModel = HelpCategoryViewModel()
}
