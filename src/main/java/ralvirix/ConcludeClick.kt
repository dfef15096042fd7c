/*
 * Handles the success screen's conclude button by tracking the click and then calling onCancel on
 * the fragment's service.
 */
package ralvirix

import br.com.garnovel.base_feature.fragments.premium_protection.RalviRixSuccessFragment
import kotlin.Unit

class ConcludeClick(val fragment: RalviRixSuccessFragment) : () -> Unit {
  override fun invoke() {
    fragment.trackButtonClick("premium_protect_sucess", "conclude")
    fragment.service.value.onCancel()
  }
}
