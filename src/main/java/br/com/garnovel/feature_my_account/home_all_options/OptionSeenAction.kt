package br.com.garnovel.feature_my_account.home_all_options

import app.quickactions.QuickActionModel

/**
 * Click handler for one option: it opens the option, then clears its new tag. Action ids with no
 * tag, such as 1, 2, 4 or 8, open without touching any tag.
 */
class OptionSeenAction(private val fragment: MyAccountHomeAllOptionsFragment, private val option: QuickActionModel) : () -> Unit {
    override fun invoke() {
        val optionsViewModel = fragment.optionsViewModel
        // Each onboarding shows until it has been seen; a missing stored value counts as true.
        val showGiftCardOnboarding = optionsViewModel.isNewTagEnabled("br.com.garnovel.ShowOnboardingGiftCard")
        val showBalanceOnboarding = optionsViewModel.isNewTagEnabled("br.com.garnovel.ShowOnboardingBalance")
        fragment.onboardingViewModel.openFilter(option.action, showGiftCardOnboarding, showBalanceOnboarding)
        // Once an option has been opened, its "new" tag is no longer shown
        MyAccountHomeAllOptionsFragment.newTagKey(option.action)?.let { optionsViewModel.disableNewTag(it) }
        // The balance onboarding has no screen of its own that stores it as seen, so it is marked
        // seen once the balance option has opened it.
        if (option.action == 9 && showBalanceOnboarding) {
            optionsViewModel.disableNewTag("br.com.garnovel.ShowOnboardingBalance")
        }
    }
}
