/*
 * Binds a title string to a fragment so that a later composable call draws that fragment's
 * TitleContent with the title.
 */
package ralvirix

import androidx.compose.runtime.Composable
import br.com.garnovel.base_feature.fragments.premium_protection.RalviRixFragment

class ContractTitleContent(val fragment: RalviRixFragment, val title: String) {
  @Composable
  operator fun invoke() {
    fragment.TitleContent(title)
  }
}
