/*
 * Dismisses the success fragment's bottom sheet and nulls the field, so that ShowTermsClick builds
 * a fresh terms dialog next time.
 */
package ralvirix

import br.com.garnovel.base_feature.fragments.premium_protection.RalviRixSuccessFragment

class DismissSuccessSheet(val fragment: RalviRixSuccessFragment) : () -> Unit {
  override fun invoke() {
    fragment.bottomSheet?.dismissAllowingStateLoss()
    fragment.bottomSheet = null
  }
}
