/*
 * Writes the default texts into caller-owned holders: app-password title, the
 * create-digital-password subtitle and maxLength 20, lower than the 100 set by the conclude and
 * update setups; no fragment flags change.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import kotlin.jvm.internal.Ref

class SetupDefaultTextsAction(
    private val title: Ref.ObjectRef<String>,
    private val fragment: RenraVoFragment,
    private val subtitle: Ref.ObjectRef<String>,
    private val maxLength: Ref.IntRef
) : () -> Unit {

    override fun invoke() {
        title.element = fragment.getString(com.artech.eaplic.garnovel.R.string.app_password)
        subtitle.element = fragment.getString(com.artech.eaplic.garnovel.R.string.create_digital_password_pb)
        maxLength.element = 20
    }
}
