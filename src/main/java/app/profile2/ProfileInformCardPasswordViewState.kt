/*
 * Holds immutable screen state for the profile card-password flow: flow identifiers, PIN text, the
 * source of navigation, optional sheet instances and separate general and password errors. error
 * and isLoading are forwarded to BaseViewState, and error alone is mutable so that it can be
 * cleared in place.
 */
package app.profile2

import android.content.Context
import base.BaseViewState
import app.biometric.sheet.PasswordCardInfoSheet
import app.dorrazo.TorneLorSheet

data class ProfileInformCardPasswordViewState(
  override val isLoading: Boolean = false,
  override var error: Throwable? = null,
  val analyticsFLow: String = "",
  val updatePasswordFlow: String = "",
  val pinText: String = "",
  val sourceFragment: String? = null,
  val idIncomeSource: Int = -1,
  val passwordCardInfoBottomSheet: PasswordCardInfoSheet? = null,
  val inactiveCardConfirmationBottomSheet: TorneLorSheet? = null,
  val hasShowBottomSheet: Boolean = false,
  val passwordError: Throwable? = null,
  val isTest: Boolean = false,
  val context: Context? = null
) : BaseViewState(error, isLoading) {
  /**
   * Changes this instance instead of returning a copy, so copies made earlier with copy() keep
   * their own error value.
   */
  override fun clearError() {
    this.error = null
  }
}
