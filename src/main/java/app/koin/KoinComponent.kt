/*
 * Makes implementers resolve Koin from the global context, failing fast if Koin has not started.
 */
package app.koin

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

interface KoinComponent : org.koin.core.component.KoinComponent {

    /**
     * Global Koin instance
     */

    override fun getKoin(): Koin =  KoinAccessor.getGlobalKoin()

    object KoinAccessor {
        fun getGlobalKoin(): Koin {
            val koin = GlobalContext.getOrNull()
            // checkNotNull throws IllegalStateException when no Koin application is registered.
            checkNotNull(koin) { "KoinApplication has not been started" }
            return koin
        }
    }
}
