package app.services2

import br.com.garnovel.feature_my_account.services_contracted.BaseServiceListFragment

/**
 * Closes the services list's sheet and drops it, so the next unavailable service builds a fresh
 * one.
 */
class DismissBottomSheetAction(private val fragment: BaseServiceListFragment) : () -> Unit {
    override fun invoke() {
        fragment.bottomSheet?.dismissAllowingStateLoss()
        fragment.bottomSheet = null
    }
}
