/*
 * Sets the app-password title, hides both title and subtitle through the shared BooleanRef
 * holders, and sets shouldExitOnBack on the fragment.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import kotlin.jvm.internal.Ref

class ResetPasswordState(
    private val title: Ref.ObjectRef<String>,
    private val fragment: RenraVoFragment,
    private val titleVisible: Ref.BooleanRef,
    private val subtitleVisible: Ref.BooleanRef
) : () -> Unit {

    override fun invoke() {
        title.element = fragment.getString(com.artech.eaplic.garnovel.R.string.app_password)
        titleVisible.element = false
        subtitleVisible.element = false
        fragment.shouldExitOnBack = true
    }
}
