/*
 * Invokes the success fragment's BottomSheetContent when the object is called inside a
 * composition.
 */
package ralvirix

import androidx.compose.runtime.Composable
import br.com.garnovel.base_feature.fragments.premium_protection.RalviRixSuccessFragment

class SuccessFragmentUpdate(
  val fragment: RalviRixSuccessFragment
) {
  @Composable
  operator fun invoke() {
    fragment.BottomSheetContent()
  }
}
