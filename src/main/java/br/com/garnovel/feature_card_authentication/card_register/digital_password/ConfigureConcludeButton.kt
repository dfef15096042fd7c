/*
 * Writes the conclude setup into caller-owned Ref holders and fragment fields: create-password
 * title, create-account subtitle, maxLength 100, renraVo set to the conclude text, and a
 * CloseTrackingAction on this fragment as action.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import kotlin.jvm.internal.Ref

class ConfigureConcludeButton(
    private val title: Ref.ObjectRef<String>,
    private val fragment: RenraVoFragment,
    private val subtitle: Ref.ObjectRef<String>,
    private val maxLength: Ref.IntRef,
    private val action: Ref.ObjectRef<() -> Unit>,
    private val flag: Ref.BooleanRef
) : () -> Unit {

    override fun invoke() {
        title.element = fragment.getString(com.artech.eaplic.garnovel.R.string.create_password_toolbar_title)
        subtitle.element = fragment.getString(com.artech.eaplic.garnovel.R.string.create_garnovel_account)
        maxLength.element = 100
        fragment.renraVo = fragment.getString(com.artech.eaplic.garnovel.R.string.conclude)
        action.element = CloseTrackingAction(fragment)
        // Sets isAccessFlow and clears flag, while the update setup sets isCardRegistration
        // instead.
        fragment.isAccessFlow = true
        flag.element = false
    }
}
