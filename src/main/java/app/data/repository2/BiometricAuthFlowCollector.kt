/*
 * Maps each list of stored biometric rows to a list of BiometricAuthModel, copying cpf, password
 * and the answered flag one to one. It then forwards the list to the wrapped downstream collector.
 */
package app.data.repository2

import app.data.local.BiometricAuthDataLocal
import biometric.BiometricAuthModel
import kotlinx.coroutines.flow.FlowCollector

class BiometricAuthFlowCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<List<BiometricAuthModel>>) : FlowCollector<List<BiometricAuthDataLocal>> {
    override suspend fun emit(value: List<BiometricAuthDataLocal>) {
        downstream.emit(value.map {
            BiometricAuthModel(
                cpf = it.cpf,
                password = it.password,
                hasAnsweredBiometricRequest = it.hasAnsweredBiometricRequest
            )
        })
    }
}
