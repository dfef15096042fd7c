/*
 * Sets the app-password title but hides it via titleVisible, changing no fragment flags, unlike
 * ShowCreatePasswordTitle, which shows its title and sets isAccountFlow.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import kotlin.jvm.internal.Ref

class ShowPasswordTitle(
    private val title: Ref.ObjectRef<String>,
    private val fragment: RenraVoFragment,
    private val titleVisible: Ref.BooleanRef
) : () -> Unit {

    override fun invoke() {
        title.element = fragment.getString(com.artech.eaplic.garnovel.R.string.app_password)
        titleVisible.element = false
    }
}
