package app.flags.usecase

import app.repository.AppConfigSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetLongFlagUseCase(
    scope: CoroutineScope,
    val repository: AppConfigSource,
) : CoroutineUseCase<Long, Unit>(scope) {
    override fun createFlow(params: Unit?): Flow<Long> {
        // Params are ignored; the key is fixed. The read happens when createFlow is called.
        val result =
            repository.getTimestamp(
                "flag_facial_biometrics",
            )

        return flowOf(result)
    }
}
