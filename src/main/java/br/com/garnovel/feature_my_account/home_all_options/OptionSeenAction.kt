package br.com.garnovel.feature_my_account.home_all_options

import quickaction.QuickActionModel

/**
 * Click handler for one option: it opens the option, then clears its new tag. Action ids with no
 * case below, such as 1, 2, 4 or 8, open without touching any tag.
 */
class OptionSeenAction(private val fragment: MyAccountHomeAllOptionsFragment, private val option: QuickActionModel) : () -> Unit {
    override fun invoke() {
        val onboardingViewModel = fragment.onboardingViewModel
        // A missing stored value counts as true, the same as the default.
        val toWebview = fragment.optionsViewModel.settingsStore.getBoolean("br.com.garnovel.ShowOnboardingGiftCard", true) ?: true
        onboardingViewModel.openFilter(option.actionId, toWebview, option.payload)
        // Once an option has been opened, its "new" tag is no longer shown
        when(option.actionId) {
            0 -> fragment.optionsViewModel.disableNewTag("br.com.garnovel.ShowNewTagMyOrders")
            3 -> fragment.optionsViewModel.disableNewTag("br.com.garnovel.ShowNewTagSolneVio")
            9 -> fragment.optionsViewModel.disableNewTag(
                "br.com.garnovel.ShowNewTagGarnovelBalance")
            5 -> fragment.optionsViewModel.disableNewTag("br.com.garnovel.ShowNewTagGarnovelServices")
            6 -> fragment.optionsViewModel.disableNewTag("br.com.garnovel.ShowNewTagBraleVex")
            7 -> fragment.optionsViewModel.disableNewTag("br.com.garnovel.ShowNewTagConsultGiftCard")
        }
    }
}
