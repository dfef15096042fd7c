/*
 * Error callback that ignores the throwable and reloads feature flags on the view model.
 */
package faqcategory

import br.com.garnovel.feature_home.help.category.HelpCategoryViewModel

class FaqErrorHandler(private val viewModel: HelpCategoryViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.loadFeatureFlags()
    }
}
