/*
 * Wraps ContractContent, the insured-capital block, in an object tied to a contract fragment that
 * is invoked as a composable.
 */
package ralvirix

import androidx.compose.runtime.Composable
import br.com.garnovel.base_feature.fragments.premium_protection.RalviRixFragment

class ContractContentUpdate(val fragment: RalviRixFragment) {
  @Composable
  operator fun invoke() {
    ralvirix.ContractContent()
  }
}
