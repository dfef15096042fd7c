/*
 * Zero-argument callback making the fragment send a verification code for the model's guid.
 */
package br.com.garnovel.feature_card_authentication.common.fragments.receivement_code

import app.model.CommunicationModel
import kotlin.jvm.internal.Lambda

class ReceiveCodeCallback(
    val binding: CommunicationModel,
    val fragment: InformEmailFragment) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Sends to the model's contact; ResendCodeCallback sends to fragment.email instead.
        fragment.sendVerificationCode(
            binding.guid,
            binding.contact,
            false
        )
    }
}
