/*
 * Reads one config key once, when createFlow runs, and wraps the result in a single-value flow.
 * Later changes to that key are not emitted.
 */
package app.card.usecase

import app.repository.AppConfigSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class FlagCardPaymentUseCase(
    scope: CoroutineScope,
    private val repository: AppConfigSource
) : CoroutineUseCase<Boolean, Unit>(scope) {

    override fun createFlow(params: Unit?): Flow<Boolean> {
        return flowOf(repository.isKeyEnabled("flag_pagamento_cartao_garnovel"))
    }
}
