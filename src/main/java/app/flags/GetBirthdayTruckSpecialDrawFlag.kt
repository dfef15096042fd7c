package app.flags

import app.repository.AppConfigSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Fluxo que retorna o valor long da flag do sorteio especial do caminhão de aniversário.
 *
 * @property repository App config repository
 *
 * @see AppConfigSource
 */
class GetBirthdayTruckSpecialDrawFlag(
    scope: CoroutineScope,
    private val repository: AppConfigSource
) : CoroutineUseCase<Long, Unit>(scope) {

    override fun createFlow(params: Unit?): Flow<Long> {
        // getTimestamp is called once, when createFlow runs, so the flow emits one Long and
        // completes; later config changes need a new call.
        return flowOf(repository.getTimestamp(KEY_FLAG_BDAY_SPECIAL_DRAW))
    }

    companion object {
        private const val KEY_FLAG_BDAY_SPECIAL_DRAW = "flag_birthday_truck_special_draw"
    }
}
