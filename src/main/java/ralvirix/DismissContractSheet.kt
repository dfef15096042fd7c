/*
 * Dismisses the contract fragment's bottom sheet, if one exists, even after state is saved, and
 * then clears the reference.
 */
package ralvirix

import br.com.garnovel.base_feature.fragments.premium_protection.RalviRixContractFragment

class DismissContractSheet(val fragment: RalviRixContractFragment) : () -> Unit {
  override fun invoke() {
    fragment.bottomSheetDialog?.dismissAllowingStateLoss()
    fragment.bottomSheetDialog = null
  }
}
