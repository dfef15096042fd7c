/*
 * Zero-argument callback making the fragment send a code for the model's guid to its email.
 */
package br.com.garnovel.feature_card_authentication.common.fragments.receivement_code

import app.model.CommunicationModel
import kotlin.jvm.internal.Lambda

class ResendCodeCallback(
    val binding: CommunicationModel,
    val fragment: InformEmailFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // fragment.email is read at invoke time, not at construction.
        fragment.sendVerificationCode(
            binding.guid,
            fragment.email,
            false
        )
    }
}
