/*
 * Dismisses the fragment's moot sheet if one is held, then clears the reference, so repeated calls
 * do nothing.
 */
package br.com.garnovel.feature_card.new_limit.request

class DismissBottomSheetAction(val fragment: RequestNewLimitFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            moot?.dismissAllowingStateLoss()
            moot = null
        }
    }
}
