package app.di3

import app.evdenor.EvdeNorMessageCenterBridge

/**
 * Ignores scope and parameters; each invocation builds a new bridge instance.
 */
object SharedSingletonFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, EvdeNorMessageCenterBridge> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): EvdeNorMessageCenterBridge {
        return EvdeNorMessageCenterBridge()
    }
}
