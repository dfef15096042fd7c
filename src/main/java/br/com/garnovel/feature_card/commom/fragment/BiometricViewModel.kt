/*
 * Holds the two flag use cases, each injected through Koin with viewModelScope as parameter, and
 * the guidState that the resume observer fills and the base fragment resets on view destruction.
 */
package br.com.garnovel.feature_card.commom.fragment

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import extensions.instantState
import app.payment.flow.RemoveFlagUseCase
import app.payment.flow.StringFlagUseCase
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.home.Resource

class BiometricViewModel : ViewModel(), KoinComponent {

    // Injeta o useCase feito para obter informações da biometria (StringFlagUseCase)
    val biometricService: StringFlagUseCase by inject { parametersOf(viewModelScope) }

    val eventSender: RemoveFlagUseCase by inject { parametersOf(viewModelScope) }

    val guidState: MutableState<Resource<String>> by instantState<String>()
}
