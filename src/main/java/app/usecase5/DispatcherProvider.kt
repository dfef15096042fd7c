package app.usecase5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A utility class that provides the default [CoroutineDispatcher]s.
 */
class DispatcherProvider {

    /**
     * Wrapped in lazy, so each dispatcher is read only on first value access.
     */
    val main: Lazy<CoroutineDispatcher> = lazy { Dispatchers.Main }
    val io: Lazy<CoroutineDispatcher> = lazy { Dispatchers.IO }
}
