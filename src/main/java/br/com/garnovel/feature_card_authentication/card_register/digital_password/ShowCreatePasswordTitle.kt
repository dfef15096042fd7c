/*
 * Sets the create-password title, makes it visible through titleVisible, and marks the fragment
 * with isAccountFlow; no other caller holder changes.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import kotlin.jvm.internal.Ref

class ShowCreatePasswordTitle(
    private val title: Ref.ObjectRef<String>,
    private val fragment: RenraVoFragment,
    private val titleVisible: Ref.BooleanRef
) : () -> Unit {

    override fun invoke() {
        title.element = fragment.getString(com.artech.eaplic.garnovel.R.string.create_password_toolbar_title)
        titleVisible.element = true
        fragment.isAccountFlow = true
    }
}
