/*
 * Boolean callback that ignores its value and reloads feature flags on the view model.
 */
package faqcategory

import br.com.garnovel.feature_home.help.category.HelpCategoryViewModel

class FaqToggleHandler(private val viewModel: HelpCategoryViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.loadFeatureFlags()
    }
}
