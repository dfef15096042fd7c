package app.di3

import br.com.garnovel.feature_home.help.category.HelpCategoryViewModel
import ka0.a_2
import org.koin.core.scope.Scope

object HelpCategoryViewModelDefinition : Function2<Scope, a_2, HelpCategoryViewModel> {
    /**
     * Each call constructs a new instance. Nothing is taken from the scope.
     */
    override fun invoke(p1: Scope, p2: a_2): HelpCategoryViewModel = HelpCategoryViewModel()
}
