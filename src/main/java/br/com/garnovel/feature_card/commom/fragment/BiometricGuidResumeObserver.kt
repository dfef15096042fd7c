/*
 * On each ON_RESUME of the observed navigation entry, reads the "biometric_guid" flag through the
 * fragment's BiometricViewModel and posts either the value or the error into guidState. In both
 * cases it then asks eventSender to remove that flag.
 */
package br.com.garnovel.feature_card.commom.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.fragments.postException
import app.fragments.postSuccess
import app.payment.flow.RemoveFlagUseCase
import app.payment.flow.StringFlagUseCase

/**
 * Observer que, ao retomar a entrada atual da navegação, lê a flag da biometria
 */
internal class BiometricGuidResumeObserver(
    private val fragment: BaseComposeWithBiometricFlux
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other events are ignored, and ON_RESUME fires on first display and again on each return
        // to this entry.
        if (event == Lifecycle.Event.ON_RESUME) {

            val viewModel = fragment.biometricViewModel

            viewModel.biometricService
                .execute(
                    StringFlagUseCase.Params("biometric_guid", true),
                    onError = { error ->
                        postException(viewModel.guidState, error)
                        viewModel.eventSender.execute(RemoveFlagUseCase.Params("biometric_guid"))
                    },
                    onSuccess = { guid ->
                        postSuccess(viewModel.guidState, guid)
                        viewModel.eventSender.execute(RemoveFlagUseCase.Params("biometric_guid"))
                    }
                )
        }
    }
}
