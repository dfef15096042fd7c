package app.koin

import na0.e_2

/**
 * KoinScopeComponent - component to bind to a scope
 */
interface KoinScopeComponent : KoinComponent {

    /**
     * Scope Instance
     */
    val scope: e_2
}
