/*
 * Callback handed to the same-email bottom sheet; invoking it only records a same_email_dialog
 * analytics event through the screen.
 */
package br.com.garnovel.feature_card.update_email

import kotlin.Unit

internal class UseOtherEmailAction(
    private val screen: UpdateEmailScreen
) : () -> Unit {
    override fun invoke() {
        return screen.trackEvent("same_email_dialog", "use_other_email")
    }
}
