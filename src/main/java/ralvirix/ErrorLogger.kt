/*
 * Posts any received throwable as an exception state on the view model's contracts.
 */
package ralvirix

import app.fragments.postException
import kotlin.Unit

class ErrorLogger(val viewModel: RalviRixViewModel) : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    viewModel.contracts.postException(it)
  }
}
