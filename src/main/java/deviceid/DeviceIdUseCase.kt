/*
 * Wraps the PreferenceStore token in a one-value flow; getToken runs when createFlow is called,
 * not on collection, and params are ignored.
 */
package deviceid

import app.repository.PreferenceStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DeviceIdUseCase(
    scope: CoroutineScope,
    private val repository: PreferenceStore
) : CoroutineUseCase<String, Unit>(scope) {

    override fun createFlow(params: Unit?): Flow<String> {
        return flowOf(repository.getToken())
    }
}
