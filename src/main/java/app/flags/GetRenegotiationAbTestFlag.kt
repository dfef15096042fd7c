package app.flags

import app.repository.AppConfigSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Fluxo que devolve uma flag de backend para teste AB relacionada a fluxo de renegociação.
 *
 * @property repository App config repository
 *
 * @see AppConfigSource
 */
class GetRenegotiationAbTestFlag(
    scope: CoroutineScope,
    private val repository: AppConfigSource
) : CoroutineUseCase<Boolean, Unit>(scope) {

    /**
     * The flag is read once, when createFlow runs; the flow emits that single value and completes,
     * and params are ignored.
     */
    override fun createFlow(params: Unit?): Flow<Boolean> {
        return flowOf(repository.isKeyEnabled(KEY_FLAG))
    }

    companion object {
        const val KEY_FLAG = "teste_ab_pagamento_renegociacao"
    }
}
