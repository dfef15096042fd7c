package app.koin

import org.koin.core.scope.Scope

/**
 * KoinScopeComponent - component to bind to a scope
 */
interface KoinScopeComponent : KoinComponent, org.koin.core.component.KoinScopeComponent {

    /**
     * Scope Instance
     */
    override val scope: Scope
}
