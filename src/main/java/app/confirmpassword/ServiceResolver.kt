package app.confirmpassword

import app.onboarding.GetUserByIdUseCase
import app.koin.KoinComponent
import app.koin.KoinScopeComponent

/**
 * Lambda Resolves the service from the Koin container.
 * Supports both regular KoinComponents and KoinScopeComponents.
 */
internal class ServiceResolver(
    private val koinComponent: KoinComponent,
    private val ownerProvider: ViewModelOwnerProvider
) : Function0<Any> {
    override fun invoke(): Any {
        // A scoped component resolves within its own scope; any other falls back to the root scope
        // of its Koin instance.
        // The parameters provider is invoked while resolving, not when this resolver is built.
        return if (koinComponent is KoinScopeComponent) {
            koinComponent.scope.get<Any>(GetUserByIdUseCase::class, null, ownerProvider)
        } else {
            koinComponent.getKoin().get<Any>(GetUserByIdUseCase::class, null, ownerProvider)
        }
    }
}
