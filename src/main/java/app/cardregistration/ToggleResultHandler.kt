package app.cardregistration

/**
 * Receives a toggled flag; the value is not used.
 */
class ToggleResultHandler(
  private val presenter: AuthViewModel
) : Function1<Boolean, Unit> {
  /**
   * Touches neither the login nor the captcha state.
   */
  override fun invoke(it: Boolean) {
  }
}
