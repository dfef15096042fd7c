/*
 * Writes the update-password setup into caller-owned Ref holders and the fragment: create-password
 * title, update subtitle, maxLength 100 and a CloseAndExitAction on this fragment as action.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import kotlin.jvm.internal.Ref

class ConfigureUpdatePasswordButton(
    private val title: Ref.ObjectRef<String>,
    private val fragment: RenraVoFragment,
    private val subtitle: Ref.ObjectRef<String>,
    private val maxLength: Ref.IntRef,
    private val action: Ref.ObjectRef<() -> Unit>,
    private val flag: Ref.BooleanRef
) : () -> Unit {

    override fun invoke() {
        title.element = fragment.getString(com.artech.eaplic.garnovel.R.string.create_password_toolbar_title)
        subtitle.element = fragment.getString(com.artech.eaplic.garnovel.R.string.update_password_subtitle)
        maxLength.element = 100
        action.element = CloseAndExitAction(fragment)
        // Unlike the conclude setup, this leaves renraVo untouched and sets isCardRegistration,
        // though flag is still cleared.
        fragment.isCardRegistration = true
        flag.element = false
    }
}
